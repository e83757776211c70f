/*
 * Runs once the one-hour subscription completes: it rebuilds the countdown from the new
 * fake-premium end time, then starts it if connected, or otherwise starts connecting.
 */
package com.obvalio.switcherryandroidapp.vpn.ui.connection

import io.reactivex.functions.Action
import ru.taltenia.domain.enums.connection.ConnectingStatus

class OneHourTimerAction(private val delegate: ConnectionDelegate) : Action {

    override fun run() {
        // Halts the current countdown before initTimer replaces the timer reference.
        delegate.timer?.stop()

        delegate.initTimer()

        if (delegate.interactor.isVpnConnected()) {
            delegate.timer?.start()
        } else {
            delegate.interactor.startConnection()

            delegate.interactor.setConnectVpnStatus(ConnectingStatus)
        }
    }
}
