/*
 * Supplies Moxy with a new about view state that queues and replays view commands.
 */
package ru.taltenia.cherry.ui.about

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AboutPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `AboutView$$State`()
}
