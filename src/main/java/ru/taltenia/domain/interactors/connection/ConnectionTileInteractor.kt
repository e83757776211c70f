/*
 * Contract exposing connection status both as a property and as a stream, along with network and
 * VPN state and an asynchronous premium check.
 */
package ru.taltenia.domain.interactors.connection

import io.reactivex.Flowable
import io.reactivex.Single

import ru.taltenia.domain.enums.connection.ConnectVpnStatus

interface ConnectionTileInteractor {

    val connectStatus: ConnectVpnStatus

    fun hasAnyPremium(): Single<Boolean>

    fun isNetworkConnected(): Boolean

    fun isVpnConnected(): Boolean

    fun subscribeVpnStatus(): Flowable<ConnectVpnStatus>
}
