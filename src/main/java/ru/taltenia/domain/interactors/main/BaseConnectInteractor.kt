/*
 * Declares the operations a connect flow uses: a synchronous network check, a user refresh,
 * purchase registration, VPN status reporting, and Rx streams for billing-client connection,
 * purchase status and VPN commands.
 */
package ru.taltenia.domain.interactors.main

import io.reactivex.Completable
import io.reactivex.Observable

import ru.taltenia.domain.enums.connection.ConnectVpnStatus
import ru.taltenia.domain.enums.connection.ConnectionCommand
import ru.taltenia.domain.enums.purchase.PurchaseStatus

interface BaseConnectInteractor {
    /**
     * Synchronous, unlike the Rx-returning members below.
     */
    fun isNetworkConnected(): Boolean

    fun refreshUser()

    fun registrationPurchase(): Completable
    fun submitConnectVpnStatus(status: ConnectVpnStatus)

    fun subscribeToClientConnected(): Completable

    fun subscribeToPurchaseStatus(): Observable<PurchaseStatus>
    fun subscribeVpnCommands(): Observable<ConnectionCommand>
}
