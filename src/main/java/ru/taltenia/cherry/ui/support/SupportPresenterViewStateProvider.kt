/*
 * Gives SupportPresenter a new `SupportView$$State` each time Moxy asks for its view state.
 */
package ru.taltenia.cherry.ui.support

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SupportPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `SupportView$$State`()
    }
}
