package com.obvalio.switcherryandroidapp.vpn.ui.connection

import io.reactivex.functions.Consumer
import ru.taltenia.domain.enums.connection.ConnectVpnStatus

class VpnStatusConsumer(private val delegate: ConnectionDelegate) : Consumer<Any> {

    override fun accept(status: Any?) {
        // A non-status value throws ClassCastException. Null passes through and matches neither
        // status check.
        delegate.refreshConnection(status as ConnectVpnStatus?)
    }
}
