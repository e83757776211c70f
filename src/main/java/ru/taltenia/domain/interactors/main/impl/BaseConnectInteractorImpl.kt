/*
 * Implements the connect contract mostly as one-line delegation to repositories and the connection
 * manager, so the returned streams behave however those sources make them. The real logic is in
 * registrationPurchase: it snapshots premium status, registers every purchased subscription with
 * the user repository in parallel, then re-reads premium status. If the status changed and a VPN
 * is connected, it restarts the VPN service with the current connection type.
 */
package ru.taltenia.domain.interactors.main.impl

import io.reactivex.Completable
import io.reactivex.Observable

import ru.taltenia.core.isPremium
import ru.taltenia.domain.entities.network.purchase.PurchaseRegistrationBody
import ru.taltenia.domain.enums.connection.ConnectVpnStatus
import ru.taltenia.domain.enums.connection.ConnectionCommand
import ru.taltenia.domain.enums.purchase.PurchaseStatus
import ru.taltenia.domain.interactors.main.BaseConnectInteractor
import ru.taltenia.domain.managers.ConnectionManager
import ru.taltenia.domain.repositories.BillingRepository
import ru.taltenia.domain.repositories.ServersRepository
import ru.taltenia.domain.repositories.UserRepository
import ru.taltenia.domain.repositories.VpnRepository
import ru.taltenia.domain.storages.PreferencesStorage

class BaseConnectInteractorImpl(private val serversRepository: ServersRepository,
                                private val vpnRepository: VpnRepository,
                                private val userRepository: UserRepository,
                                private val billingRepository: BillingRepository,
                                private val preferencesStorage: PreferencesStorage,
                                private val connectionManager: ConnectionManager) : BaseConnectInteractor {
    override fun isNetworkConnected(): Boolean
            = connectionManager.isNetworkConnected()

    override fun refreshUser() {
            userRepository.refresh()
    }

    override fun registrationPurchase(): Completable {
        // Read when registrationPurchase is called, not when the Completable is subscribed, so a
        // late subscription compares against this earlier value. A missing local user counts as
        // not premium.
        val wasPremium = userRepository.getLocalUser()?.isPremium() ?: false

        return billingRepository.getPurchasedSubscriptions()
                .flatMapCompletable {
                    // Completable.merge subscribes to all registrations together and completes
                    // only after each one completes. The first error fails the whole Completable
                    // and skips doOnComplete. An empty purchase list completes at once, so the
                    // check below still runs.
                    Completable.merge(it.map {
                        // Each body pairs the purchase token and product id with this device's id
                        // from preferences; the repository's result value is dropped by
                        // ignoreElement.
                        userRepository.registerPurchase(
                                PurchaseRegistrationBody(
                                        billingToken = it.purchaseToken,
                                        deviceId = preferencesStorage.deviceId,
                                        subscriptionName = it.productId
                                ))
                            .ignoreElement()
                    })
                }
                .doOnComplete {
                    // Example: wasPremium false and isPremiumNow true with a VPN connected leads
                    // to restartVpnService(getConnectionType()). Both true, or no VPN up, means no
                    // restart.
                    val isPremiumNow = userRepository.getLocalUser()?.isPremium() ?: false

                    // Premium status changed: restart an active VPN so the new access level applies
                    if (wasPremium != isPremiumNow)
                        if (vpnRepository.isVpnConnected())
                            vpnRepository.restartVpnService(serversRepository.getConnectionType())
                }
    }

    override fun submitConnectVpnStatus(status: ConnectVpnStatus) {
        vpnRepository.submitConnectVpnStatus(status)
    }

    override fun subscribeToClientConnected(): Completable
            = billingRepository.subscribeToClientConnected()

    override fun subscribeToPurchaseStatus(): Observable<PurchaseStatus>
            = billingRepository.subscribeToPurchaseStatus()

    override fun subscribeVpnCommands(): Observable<ConnectionCommand>
            = vpnRepository.subscribeVpnCommands()
}
