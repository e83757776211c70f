/*
 * Delegates connection work to repositories, managers and preferences. VPN start, stop and status
 * go to VpnRepository, connection type and servers to ServersRepository, and premium flags and
 * expiry are read from the locally held user. Starting a connection and loading servers both read
 * the stored connection type at call time, so setConnectionType must run before them for a new
 * type to apply. Tariff subscription fetches the tariff list, picks the one whose public key
 * matches the configured key for the requested hours, subscribes the device to it and merges the
 * returned user into UserRepository.
 */
package ru.taltenia.domain.interactors.connection.impl

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

import ru.taltenia.core.isFakePremium
import ru.taltenia.core.isPremium
import ru.taltenia.domain.entities.Server
import ru.taltenia.domain.entities.config.ApplicationConfig
import ru.taltenia.domain.entities.data.UserData
import ru.taltenia.domain.entities.network.tariff.TariffSubscribeBody
import ru.taltenia.domain.entities.network.tariff.TariffsBody
import ru.taltenia.domain.enums.connection.ConnectVpnStatus
import ru.taltenia.domain.enums.connection.ConnectionType
import ru.taltenia.domain.interactors.connection.ConnectionInteractor
import ru.taltenia.domain.managers.ConnectionManager
import ru.taltenia.domain.managers.RatingManager
import ru.taltenia.domain.repositories.AdvertisingRepository
import ru.taltenia.domain.repositories.RemoteConfigRepository
import ru.taltenia.domain.repositories.ServersRepository
import ru.taltenia.domain.repositories.UserRepository
import ru.taltenia.domain.repositories.VpnRepository
import ru.taltenia.domain.storages.PreferencesStorage

class ConnectionInteractorImpl(
    private val appConfig: ApplicationConfig,
    private val vpnRepository: VpnRepository,
    private val serversRepository: ServersRepository,
    private val ratingManager: RatingManager,
    private val advertisingRepository: AdvertisingRepository,
    private val userRepository: UserRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val connectionManager: ConnectionManager,
    private val preferencesStorage: PreferencesStorage
) : ConnectionInteractor {

    override fun disconnectVpn() = vpnRepository.stopConnection()

    override fun getConnectVpnStatus(): ConnectVpnStatus = vpnRepository.getConnectVpnStatus()

    override fun getConnectionType(): ConnectionType = serversRepository.getConnectionType()

    override fun getCurrentServer(): Server? = vpnRepository.getCurrentServer()

    /**
     * Safe calls give 0 when no local user is stored, so 0 means that no end time is known.
     */
    override fun getFakePremiumEndTime(): Long {
       return userRepository.getLocalUser()
            ?.expirationDate
            ?.timeInMillis
            ?: 0L
    }

    /**
     * The type is read once when the request is built, so a type set afterwards needs a fresh
     * call.
     */
    override fun getServers(): Single<List<Server>> {
        return serversRepository.getServers(serversRepository.getConnectionType())
    }

    override fun isAutoConnectEnable(): Boolean {
        return preferencesStorage.isAutoConnectEnable
    }

    override fun isFakePremium(): Boolean {
        val user = userRepository.getLocalUser()
        // With no local user this reports false; otherwise the core isFakePremium extension
        // decides.
        return if (user != null) user.isFakePremium() else false
    }

    override fun isNetworkConnected(): Boolean = connectionManager.isNetworkConnected()

    override fun isPremium(): Boolean {
        val user = userRepository.getLocalUser()
        // Same rule as isFakePremium: no local user means not premium, and otherwise the core
        // isPremium extension decides.
        return if (user != null) user.isPremium() else false
    }

    override fun isShowRateMenuItem(): Boolean = remoteConfigRepository.isShowRateMenuItem()

    override fun isVpnConnected(): Boolean = vpnRepository.isVpnConnected()

    override fun needToShowRate(): Boolean = ratingManager.needToShowRate()

    override fun setAutoConnectEnable(enabled: Boolean) {
        // Written straight into preferences, so later isAutoConnectEnable reads return this value.
        preferencesStorage.isAutoConnectEnable = enabled
    }

    override fun setConnectVpnStatus(status: ConnectVpnStatus) {
        vpnRepository.submitConnectVpnStatus(status)
    }

    override fun setConnectionType(type: ConnectionType) {
        serversRepository.setConnectionType(type)
    }

    override fun startConnection() {
        // The type is fetched on every call, so the VPN starts with whatever setConnectionType
        // stored last.
        vpnRepository.startConnection(serversRepository.getConnectionType())
    }

    /**
     * Hours reach a tariff only through appConfig.getTariffKey, and 1 and 2 are the only values
     * passed to it here.
     */
    override fun subscribeForOneHour(): Completable = subscribeTariff(1)
    override fun subscribeForTwoHour(): Completable = subscribeTariff(2)

    /**
     * Flow: fetch tariffs, take the first whose publicKey equals appConfig.getTariffKey(hours),
     * subscribe the device id to that tariff's productId, then merge the emitted user. If no
     * tariff matches, first throws NoSuchElementException inside flatMap, which RxJava turns into
     * an error of the Completable, so nothing is subscribed or merged.
     */
    fun subscribeTariff(hours: Int): Completable {
        return advertisingRepository.getTariffsList(TariffsBody())
            .flatMap { tariffs ->
                val key = appConfig.getTariffKey(hours)
                // If several tariffs share the key, the one earliest in list order is used. For
                // example, with hours = 2 the first tariff whose publicKey equals getTariffKey(2)
                // is chosen.
                tariffs.first { tariff ->
                    tariff.publicKey == key
                }.let { tariff ->
                    val body = TariffSubscribeBody(preferencesStorage.deviceId, tariff.productId)
                    // The subscribe result, which doOnSuccess treats as a user, replaces the
                    // tariff list as the value of the chain. The value is dropped by ignoreElement
                    // after merging, and errors still reach the caller.
                    advertisingRepository.subscribe(body)
                }
            }
            .doOnSuccess { user ->
                userRepository.mergeUser(user)
            }
            .ignoreElement()
    }

    /**
     * Streams UserData from UserRepository, the same repository into which subscribeTariff merges
     * users.
     */
    override fun subscribeUser(): Observable<UserData> = userRepository.subscribe()

    override fun subscribeVpnStatus(): Flowable<ConnectVpnStatus> = vpnRepository.subscribeVpnStatus()
}
