/*
 * Forwards each status from subscribeVpnStatus to refreshConnection, which runs any pending
 * disconnect action and clears the connection-started flag.
 */
package com.obvalio.switcherryandroidapp.vpn.ui.connection

import io.reactivex.functions.Consumer
import ru.taltenia.domain.enums.connection.ConnectVpnStatus

class VpnStatusConsumer(private val delegate: ConnectionDelegate) : Consumer<ConnectVpnStatus> {

    override fun accept(status: ConnectVpnStatus) {
        delegate.refreshConnection(status)
    }
}
