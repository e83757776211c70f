package ru.taltenia.cherry.ui.account

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this class by name
class `AccountPresenter$$ViewStateProvider`: ViewStateProvider(){
    /**
     * Each call builds a new state with no queued commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> =
        `AccountView$$State`()
}
