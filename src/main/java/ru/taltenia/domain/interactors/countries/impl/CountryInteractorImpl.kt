/*
 * Implements the country operations by delegating to the countries, VPN, user and advertising
 * repositories. The current group code comes from the live server while the VPN is connected, and
 * otherwise from the selected connection type. The one-hour subscription chains a tariff list
 * request into a subscribe call and then merges the returned user into the user repository.
 */
package ru.taltenia.domain.interactors.countries.impl

import io.reactivex.Observable
import io.reactivex.Single

import ru.taltenia.core.isPremium
import ru.taltenia.domain.entities.User
import ru.taltenia.domain.entities.config.ApplicationConfig
import ru.taltenia.domain.entities.country.Country
import ru.taltenia.domain.entities.country.CountryPayload
import ru.taltenia.domain.entities.network.tariff.TariffSubscribeBody
import ru.taltenia.domain.entities.network.tariff.TariffsBody
import ru.taltenia.domain.enums.connection.ConnectionType
import ru.taltenia.domain.enums.connection.CountryFree
import ru.taltenia.domain.enums.connection.CountryPremium
import ru.taltenia.domain.enums.country.CountryModeItem
import ru.taltenia.domain.interactors.countries.CountryInteractor
import ru.taltenia.domain.repositories.AdvertisingRepository
import ru.taltenia.domain.repositories.CountriesRepository
import ru.taltenia.domain.repositories.UserRepository
import ru.taltenia.domain.repositories.VpnRepository
import ru.taltenia.domain.storages.PreferencesStorage

class CountryInteractorImpl(
    private val appConfig: ApplicationConfig,
    private val countriesRepository: CountriesRepository,
    private val advertisingRepository: AdvertisingRepository,
    private val vpnRepository: VpnRepository,
    private val userRepository: UserRepository,
    private val preferencesStorage: PreferencesStorage
) : CountryInteractor {
    override fun getCountries(): List<Country> {
        return countriesRepository.getCountries()
    }

    override fun getCurrentGroupCode(): String? {
        val server = vpnRepository.getCurrentServer()

        return when {
            // Both conditions must hold, so a connected VPN with no current server falls through
            // to the connection type. For example, when connected to a server whose countryCode is
            // "de", this returns "de" even if the stored connection type names another country.
            vpnRepository.isVpnConnected() && server != null -> server.countryCode
            else -> when (val connectionType = vpnRepository.getCurrentConnectionType()) {
                is CountryPremium -> connectionType.countryCode
                is CountryFree -> connectionType.countryCode
                else -> null
            }
        }
    }

    override fun getModeItems(): List<CountryModeItem> {
        // The list is fixed and does not vary with premium state or connection.
        return listOf(CountryModeItem.FASTEST, CountryModeItem.FEED_FREEDOM)
    }

    override fun isPremium(): Boolean {
        // Only the locally cached user is read, so with no cached user this returns false rather
        // than fetching one. Fake premium is not counted here, unlike hasAnyPremium in the tile
        // interactor.
        return userRepository.getLocalUser()?.isPremium() ?: false
    }

    override fun restartVpnService(connectionType: ConnectionType) {
        vpnRepository.restartVpnService(connectionType)
    }

    override fun subscribeFavoriteChange(): Observable<Country> {
        return countriesRepository.subscribeFavoriteChanging()
    }

    override fun subscribeForOneHour(): Single<User> {
        return advertisingRepository.getTariffsList(TariffsBody())
            .flatMap { tariffCollection ->
                val productId = appConfig.getTariffKey(1)
                // If no tariff's publicKey matches the key from getTariffKey(1), first throws
                // NoSuchElementException. Thrown inside flatMap, it reaches the subscriber as an
                // error and subscribe is never called.
                val tariff = tariffCollection.first { tariff -> tariff.publicKey == productId }
                // The subscribe request sends the matched tariff's productId, not the publicKey
                // used for matching, together with the device id.
                advertisingRepository.subscribe(TariffSubscribeBody(preferencesStorage.deviceId, tariff.productId))
            }
            .doOnSuccess { user -> userRepository.mergeUser(user) }
    }

    override fun update(payload: CountryPayload) {
        countriesRepository.update(payload)
    }
}
