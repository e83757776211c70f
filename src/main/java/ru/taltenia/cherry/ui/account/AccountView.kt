/*
 * Screen contract the presenter calls through its Moxy view state; the base view adds the loading,
 * error and toast calls.
 */
package ru.taltenia.cherry.ui.account

import com.obvalio.switcherryandroidapp.vpn.ui.base.views.BaseView

import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.taltenia.domain.entities.User

interface AccountView : BaseView {
    fun setPremium(premium: Boolean)
    fun setAccount(info: User)
    fun setDays(days: Long)
    fun setDevices(currentDevices: Int, maxDevices: Int)
    fun setProfileVisible(visible: Boolean)

    /**
     * Skip means navigation is never queued, so a re-attached view doesn't reopen the enter
     * screen.
     */
    @StateStrategyType(SkipStrategy::class)
    fun startEnterFragment()
}
