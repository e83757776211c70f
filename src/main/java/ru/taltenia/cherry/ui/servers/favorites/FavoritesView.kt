/*
 * Declares the view calls that FavoritesView$$State records and forwards; startConnectionFragment
 * carries SkipStrategy, so it is not kept for replay to views attached later.
 */
package ru.taltenia.cherry.ui.servers.favorites

import com.obvalio.switcherryandroidapp.vpn.ui.base.views.BaseView

import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.taltenia.domain.entities.country.Country

interface FavoritesView : BaseView {

    fun submit(list: List<Country>, hasPremiumAccount: Boolean, currentCodeAlpha2: String?)

    fun setEmptyContainerVisible(isVisibleContainer: Boolean)

    fun initAds()

    fun changeCountry(country: Country)

    fun showRewarded()

    @StateStrategyType(SkipStrategy::class)
    fun startConnectionFragment()
}
