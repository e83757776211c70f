/*
 * Gives Moxy a new RatingMvpView state object whenever the rating presenter needs one.
 */
package ru.taltenia.cherry.ui.rating

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RatingPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `RatingMvpView$$State`()
}
