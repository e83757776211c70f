/*
 * Gives Moxy a fresh CountryView$$State whenever this presenter needs its view state.
 */
package ru.taltenia.cherry.ui.servers.countries

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CountryPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `CountryView$$State`()
    }
}
