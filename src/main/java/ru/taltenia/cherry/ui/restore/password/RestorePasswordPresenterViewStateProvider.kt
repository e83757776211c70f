/*
 * Gives Moxy a RestorePasswordView$$State as the view state through which the presenter sends view
 * commands.
 */
package ru.taltenia.cherry.ui.restore.password

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RestorePasswordPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `RestorePasswordView$$State`()
    }
}
