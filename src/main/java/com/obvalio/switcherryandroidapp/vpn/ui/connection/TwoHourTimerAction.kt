/*
 * Rebuilds the countdown after the two-hour subscription completes and starts it only when already
 * connected; unlike the one-hour action, it never starts a connection.
 */
package com.obvalio.switcherryandroidapp.vpn.ui.connection

import io.reactivex.functions.Action

class TwoHourTimerAction(private val delegate: ConnectionDelegate) : Action {

    override fun run() {
        delegate.timer?.stop()

        delegate.initTimer()

        if (delegate.interactor.isVpnConnected()) {
            delegate.timer?.start()
        }
    }
}
