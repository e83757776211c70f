/*
 * Gives Moxy a new PremiumView$$State on each call, used as PremiumPresenter's view state.
 */
package ru.taltenia.cherry.ui.premium

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PremiumPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `PremiumView$$State`()
}
