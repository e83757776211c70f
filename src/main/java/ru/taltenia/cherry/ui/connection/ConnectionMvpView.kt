/*
 * Declares the commands a presenter sends to the connection screen, on top of those inherited from
 * BaseView, and `ConnectionMvpView$$State` implements each one to forward it to attached views and
 * record it. Methods without a strategy annotation are queued there with AddToEndSingleStrategy,
 * so their last value is replayed to a view that attaches later. Skip-annotated methods reach only
 * the views attached when they are called.
 */
package ru.taltenia.cherry.ui.connection

import com.obvalio.switcherryandroidapp.vpn.ui.base.views.BaseView

import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.taltenia.cherry.views.connection.ConnectionView
import ru.taltenia.domain.entities.Server
import ru.taltenia.domain.entities.User

/**
 * Mvp view of the connection screen
 */
interface ConnectionMvpView : BaseView {

    /**
     * This has no annotation, so the state class queues it with AddToEndSingleStrategy, and each
     * view that attaches later also receives setVibrate.
     */
    fun setVibrate()
    @StateStrategyType(SkipStrategy::class) fun restartConnectionFragment()
    fun setFixNetworkImageVisible(isVisible: Boolean)

    fun setTrafficListenerEnable(isEnable: Boolean)
    fun refreshTraffic()
    fun setAccount(user: User?)
    fun setServer(server: Server?)
    fun setCountryProgressVisible(isVisible: Boolean)
    fun setHoursButtonsVisible(isVisible: Boolean)
    fun setAutoConnectEnable(isEnable: Boolean)
    fun setConnectionViewVisible(isVisible: Boolean)
    fun setAdProgressVisible(isVisible: Boolean)
    fun setConnectionViewState(state: ConnectionView.State)
    fun initAds()
    fun setPremiumIconVisible(isVisible: Boolean)
    fun setRateMenuItemVisible(isVisible: Boolean)
    fun setAdViewVisible(isVisible: Boolean)
    fun setTimerContainerVisible(isVisible: Boolean)
    fun setTimerText(countDown: String)
    fun setFixNetworkButtonVisible(isVisible: Boolean)
    fun setNetworkState(isOnline: Boolean)

    /**
     * SkipStrategy calls, such as this one and the navigation calls below, are never stored, so a
     * call made while no view is attached is lost.
     */
    @StateStrategyType(SkipStrategy::class) fun showInterstitial()
    /**
     * OneExecutionStateStrategy applies each call once: at once to an attached view, or else to
     * the next view that attaches.
     */
    @StateStrategyType(OneExecutionStateStrategy::class) fun showRewardedOneHour()
    @StateStrategyType(OneExecutionStateStrategy::class) fun showRewardedAutoConnect()
    @StateStrategyType(SkipStrategy::class) fun showRatingDialog()

    @StateStrategyType(SkipStrategy::class) fun startPremiumFragment()
    @StateStrategyType(SkipStrategy::class) fun startLocationFragment()
}
