/*
 * Declares the VPN control layer over strongSwan: commands and status arrive as streams,
 * connections start, restart and stop per ConnectionType, and connect turns a Server into a
 * VpnProfile.
 */
package ru.taltenia.domain.repositories

import io.reactivex.Flowable
import io.reactivex.Observable
import org.strongswan.android.data.VpnProfile
import ru.taltenia.domain.entities.Server
import ru.taltenia.domain.enums.connection.ConnectVpnStatus
import ru.taltenia.domain.enums.connection.ConnectionCommand
import ru.taltenia.domain.enums.connection.ConnectionType

interface VpnRepository {
    fun subscribeVpnCommands(): Observable<ConnectionCommand>
    fun restartVpnService(connectionType: ConnectionType)
    fun startConnection(connectionType: ConnectionType)
    /**
     * Nullable, so callers must handle a server that yields no profile.
     */
    fun connect(server: Server): VpnProfile?
    fun subscribeVpnStatus(): Flowable<ConnectVpnStatus>
    fun submitConnectVpnStatus(status: ConnectVpnStatus)
    fun stopConnection()
    /**
     * Returns a status synchronously, alongside the status stream.
     */
    fun getConnectVpnStatus(): ConnectVpnStatus
    fun isAvailableToConnect(): Boolean
    /**
     * Nullable, like the current server, so callers must cope with no active value.
     */
    fun getCurrentConnectionType(): ConnectionType?
    fun getCurrentServer(): Server?
    fun isVpnConnected(): Boolean
}
