/*
 * Drives the VPN connection screen by turning user and VPN status events into commands on the Moxy
 * view state. onFirstViewAttach gives the delegate callbacks into the view and follows the user
 * stream. onInstall handles the auto-connect flag and follows the VPN status stream, whose values
 * pass through RefreshOnVpnStatus into refreshInterface. Flags kept on the delegate, such as
 * isConnectionRestart, isFirstStartScreen and isConnectionProcessStarted, are shared between these
 * paths. Every subscription is disposed when the presenter is destroyed.
 */
package ru.taltenia.cherry.ui.connection

import com.obvalio.switcherryandroidapp.vpn.dagger.Dagger
import com.obvalio.switcherryandroidapp.vpn.ui.base.presenters.BaseDelegatePresenter
import com.obvalio.switcherryandroidapp.vpn.ui.connection.ConnectionDelegate

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import java.net.UnknownHostException

import moxy.InjectViewState

import ru.taltenia.cherry.views.connection.ConnectionView
import ru.taltenia.core.isPremium
import ru.taltenia.core.schedulerIoToMain
import ru.taltenia.domain.enums.connection.ConnectVpnStatus
import ru.taltenia.domain.enums.connection.ConnectedStatus
import ru.taltenia.domain.enums.connection.ConnectingStatus
import ru.taltenia.domain.enums.connection.CountryFree
import ru.taltenia.domain.enums.connection.CountryPremium
import ru.taltenia.domain.enums.connection.ErrorStatus
import ru.taltenia.domain.enums.connection.NoneStatus

@InjectViewState
class ConnectionPresenter : BaseDelegatePresenter<ConnectionDelegate, ConnectionMvpView>() {

    override fun provideDelegate() = Dagger.app.connection.provide().delegate

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The delegate calls these lambdas from its own logic, and each one forwards to viewState,
        // so the delegate never holds a view reference.
        delegate.apply {
            actionRestartScreen = { viewState.restartConnectionFragment() }
            actionPremiumScreen = { viewState.startPremiumFragment() }
            actionShowRewarded = {
                viewState.initAds()
                viewState.showRewardedOneHour()
            }
            actionShowInterstitial = { viewState.showInterstitial() }
            actionSetTimerText = { viewState.setTimerText(it) }
            actionRefreshTraffic = { viewState.refreshTraffic() }
            // Seeds the screen with the interactor's current status so it is correct before the
            // status stream emits anything.
            refreshConnection(interactor.getConnectVpnStatus())
        }

        viewState.setRateMenuItemVisible(delegate.interactor.isShowRateMenuItem())

        if (delegate.interactor.needToShowRate()) {
            viewState.showRatingDialog()
        }

        delegate.interactor.subscribeUser()
            .schedulerIoToMain()
            .subscribe({
                // A null user still reaches setAccount, but the premium icons, ads and connection
                // refresh below are skipped.
                val user = it.user
                viewState.setAccount(user)

                if (user != null) {
                    val premium = user.isPremium()
                    viewState.setPremiumIconVisible(premium)
                    viewState.setFixNetworkImageVisible(user.isPremium())
                    if (!premium) {
                        viewState.initAds()
                    }

                    // Premium may have changed with this user, so the connection UI is refreshed
                    // again, this time passing no status.
                    delegate.refreshConnection(null)
                }
            }, { onError(it) })
            .disposeOnPresenterDestroy()
    }

    /**
     * Maps one status to the whole screen. For example, connected and not premium gives visible
     * hour buttons, timer and ads, and a hidden connection view. Connected and premium hides the
     * ads and keeps the connection view visible.
     */
    fun refreshInterface(status: ConnectVpnStatus) {
        val premium = delegate.isPremium()
        val connecting = status is ConnectingStatus
        val connected = status is ConnectedStatus

        // Traffic listener
        viewState.setTrafficListenerEnable(connected)

        // Hours buttons
        viewState.setHoursButtonsVisible(connected && !premium)

        // Server
        val server = if (connected) delegate.interactor.getCurrentServer() else null
        viewState.setServer(server)
        viewState.setCountryProgressVisible(false)

        // Connection view
        val connectionViewState = when (status) {
            is ConnectingStatus -> ConnectionView.State.Progress
            is ConnectedStatus -> ConnectionView.State.Timer(status.baseTime)
            is NoneStatus, is ErrorStatus -> {
                // While a restart is underway, a disconnect is part of that cycle, so progress
                // stays on screen instead of the stub.
                if (delegate.isConnectionRestart) ConnectionView.State.Progress
                else ConnectionView.State.Stub
            }
        }
        viewState.setConnectionViewState(connectionViewState)

        // Restart is over once connected or failed
        if (connected || status is ErrorStatus) {
            // NoneStatus does not clear the flag. A restart therefore keeps showing progress until
            // a connected or error status arrives.
            delegate.isConnectionRestart = false
        }

        // Setting visibility
        viewState.setConnectionViewVisible((premium || !connected))

        // Ad view
        if (!premium) {
            viewState.initAds()
        }
        viewState.setAdProgressVisible(connected && !premium)
        viewState.setAdViewVisible(connected && !premium)

        // Show Interstitial ( only when disconnected without error or restart, and not Premium )
        if (!connecting && !connected && status !is ErrorStatus && !delegate.isConnectionRestart) {
            // Check for Progress
            if (!delegate.isConnectionProcessStarted && !premium) viewState.showInterstitial()
        }

        // Fix network button
        viewState.setFixNetworkButtonVisible(connected)

        // Hours text
        viewState.setTimerContainerVisible(connected && !premium)
        // The timer is stopped and rebuilt on every status so an earlier instance cannot keep
        // ticking. It is started only while connected; otherwise a placeholder text is shown.
        delegate.timer?.stop()
        delegate.initTimer()

        if (!connected) viewState.setTimerText("...")
        else delegate.timer?.start()

        // Runs on each connected status passed in, not only on the change into connected.
        if (connected) viewState.setVibrate()
    }

    /**
     * Without a network, an UnknownHostException goes through onError, so a missing network takes
     * the same error path as a failed lookup.
     */
    fun selfNetworkStateAction(action: () -> Unit) {
        if (delegate.interactor.isNetworkConnected()) action()
        else onError(UnknownHostException())
    }

    /**
     * Called on every view creation: shows the saved auto-connect flag, connects once on the
     * screen's first start when auto-connect is on, and follows the VPN status.
     */
    fun onInstall() {
        // let passes the stored flag into a new SetAutoConnectEnable, which forwards it to the
        // view.
        delegate.interactor.isAutoConnectEnable().let(SetAutoConnectEnable())

        // The flag lives on the delegate, so auto-connect is tried only while it is still set, not
        // on every view creation.
        if (delegate.isFirstStartScreen) {
            delegate.isFirstStartScreen = false
            if (delegate.interactor.isAutoConnectEnable() && !delegate.interactor.isVpnConnected()) {
                selfNetworkStateAction {
                    // Progress is shown before onConnect so the view reacts at once instead of
                    // waiting for the first ConnectingStatus.
                    ShowConnectingProgress().invoke()
                    delegate.onConnect()
                }
            }
        }

        // Each status goes to RefreshOnVpnStatus. A stream error goes to VpnStatusError, and under
        // RxJava rules it ends this subscription.
        delegate.subscribeVpnStatus()
            .subscribe(RefreshOnVpnStatus(), VpnStatusError())
            .disposeOnPresenterDestroy()
    }

    /**
     * Called when the rewarded ad (id 4) granted the hour.
     */
    fun subscribeForOneHour() {
        // On completion only the loading dialog is hidden; a failure is routed to onError.
        delegate.subscribeForOneHour()
            .subscribe(SubscribeForOneHourAction(), SubscribeForOneHourError())
            .disposeOnPresenterDestroy()
    }

    /**
     * Called when the rewarded ad (id 5) granted the two hours.
     */
    fun subscribeForTwoHour() {
        // Same flow as the one-hour case, using the two-hour handlers.
        delegate.subscribeForTwoHour()
            .subscribe(SubscribeForTwoHourAction(), SubscribeForTwoHourError())
            .disposeOnPresenterDestroy()
    }

    inner class ShowRewardedAutoConnect : () -> Unit {
        override fun invoke() {
            viewState.showRewardedAutoConnect()
        }
    }

    inner class SetAutoConnectEnable : (Boolean) -> Unit {
        override fun invoke(booleanValue: Boolean) {
            viewState.setAutoConnectEnable(booleanValue)
        }
    }

    /**
     * Matches what refreshInterface shows for ConnectingStatus: connection view visible in
     * progress state, with ads and timer hidden.
     */
    inner class ShowConnectingProgress : () -> Unit {
        override fun invoke() {
            viewState.setConnectionViewVisible(true)
            viewState.setAdViewVisible(false)
            viewState.setTimerContainerVisible(false)
            viewState.setConnectionViewState(ConnectionView.State.Progress)
        }
    }

    inner class RefreshOnVpnStatus : Consumer<ConnectVpnStatus> {
        override fun accept(status: ConnectVpnStatus) {
            refreshInterface(status)
            // Country progress only for country connection types
            if (status is ConnectingStatus)
                // This runs after refreshInterface has hidden the country progress, so the
                // progress reappears only for country connection types.
                viewState.setCountryProgressVisible(delegate.connectionType is CountryFree || delegate.connectionType is CountryPremium)
            else if (status is ErrorStatus)
                // The error is reported after the UI has already switched to the stub, or to
                // progress during a restart.
                onError(status.throwable)
        }
    }

    inner class VpnStatusError : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            onError(t)
        }
    }

    inner class SubscribeForOneHourAction : Action {
        override fun run() {
            viewState.hideLoadingDialog()
        }
    }

    inner class SubscribeForOneHourError : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            onError(t)
        }
    }

    inner class SubscribeForTwoHourAction : Action {
        override fun run() {
            viewState.hideLoadingDialog()
        }
    }

    inner class SubscribeForTwoHourError : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            onError(t)
        }
    }
}
