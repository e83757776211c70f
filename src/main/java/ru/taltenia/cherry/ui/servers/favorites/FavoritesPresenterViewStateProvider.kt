/*
 * Gives the presenter library a new FavoritesView$$State as the presenter's view state.
 */
package ru.taltenia.cherry.ui.servers.favorites

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FavoritesPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `FavoritesView$$State`()
    }
}
