/*
 * Declares the commands the country screen accepts: setting up ads, the country and mode lists, a
 * country change, the rewarded prompt and starting the connection screen. The annotations choose
 * how showRewarded and startConnectionFragment are queued, and CountryView$$State uses the same
 * strategies.
 */
package ru.taltenia.cherry.ui.servers.countries

import com.obvalio.switcherryandroidapp.vpn.ui.base.views.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.taltenia.domain.entities.country.Country
import ru.taltenia.domain.enums.country.CountryModeItem

interface CountryView : BaseView {

    fun initAds()
    fun submit(list: List<Country>, hasPremium: Boolean, currentGroupCode: String?)
    fun submit(list: List<CountryModeItem>)
    fun changeCountry(country: Country)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showRewarded()

    @StateStrategyType(SkipStrategy::class)
    fun startConnectionFragment()
}
