package ru.taltenia.cherry.ui.connection

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by its generated name
class `ConnectionPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        // Each call builds a new state object; nothing is cached.
        return `ConnectionMvpView$$State`()
    }
}
