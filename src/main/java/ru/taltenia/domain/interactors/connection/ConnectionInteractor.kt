/*
 * Main connection contract: start and stop the VPN, read and push its status, choose the
 * connection type and load servers for it, report premium and temporary-subscription state, and
 * expose settings such as auto-connect and rating prompts. Status is offered both as a one-off
 * read and as a Flowable stream, and user data as an Observable.
 */
package ru.taltenia.domain.interactors.connection

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

import ru.taltenia.domain.entities.Server
import ru.taltenia.domain.entities.data.UserData
import ru.taltenia.domain.enums.connection.ConnectVpnStatus
import ru.taltenia.domain.enums.connection.ConnectionType

interface ConnectionInteractor {

    fun disconnectVpn()

    fun getConnectVpnStatus(): ConnectVpnStatus

    fun getConnectionType(): ConnectionType
    fun setConnectionType(type: ConnectionType)

    /**
     * In the implementation this is the local user's expiration time in milliseconds, or 0 when no
     * local user is stored.
     */
    fun getFakePremiumEndTime(): Long

    fun getCurrentServer(): Server?

    fun getServers(): Single<List<Server>>

    fun isAutoConnectEnable(): Boolean
    fun setAutoConnectEnable(enabled: Boolean)

    fun isFakePremium(): Boolean

    fun isPremium(): Boolean

    fun isNetworkConnected(): Boolean

    fun isShowRateMenuItem(): Boolean

    fun isVpnConnected(): Boolean

    fun needToShowRate(): Boolean

    fun setConnectVpnStatus(status: ConnectVpnStatus)

    fun startConnection()

    /**
     * Completes once the matching tariff has been subscribed to and the returned user has been
     * merged locally.
     */
    fun subscribeForOneHour(): Completable

    fun subscribeForTwoHour(): Completable

    fun subscribeUser(): Observable<UserData>

    fun subscribeVpnStatus(): Flowable<ConnectVpnStatus>
}
