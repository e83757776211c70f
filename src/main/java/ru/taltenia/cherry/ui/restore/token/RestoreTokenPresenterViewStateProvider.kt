package ru.taltenia.cherry.ui.restore.token

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by its class name
class `RestoreTokenPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each presenter gets its own view state, which holds the commands replayed to its views.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `RestoreTokenView$$State`()
}
