/*
 * Implements the favorites operations by passing most calls straight to the countries, VPN and
 * user repositories. The current group code and premium status are derived from repository state.
 * The one-hour subscription chains two advertising requests: it loads the tariff list, then
 * subscribes this device to the matching product. It finishes by merging the returned user into
 * the user repository.
 */
package ru.taltenia.domain.interactors.favorites.impl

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
import ru.taltenia.domain.interactors.favorites.FavoritesInteractor
import ru.taltenia.domain.repositories.AdvertisingRepository
import ru.taltenia.domain.repositories.CountriesRepository
import ru.taltenia.domain.repositories.UserRepository
import ru.taltenia.domain.repositories.VpnRepository
import ru.taltenia.domain.storages.PreferencesStorage

class FavoritesInteractorImpl(
    private val appConfig: ApplicationConfig,
    private val countriesRepository: CountriesRepository,
    private val advertisingRepository: AdvertisingRepository,
    private val vpnRepository: VpnRepository,
    private val userRepository: UserRepository,
    private val preferencesStorage: PreferencesStorage
) : FavoritesInteractor {

    override fun getFavoriteCountries(): List<Country> =
        countriesRepository.getFavoriteCountries()

    /**
     * Only CountryPremium and CountryFree connection types yield their countryCode. Every other
     * ConnectionType, and so any non-country connection, returns null.
     */
    override fun getCurrentGroupCode(): String? {
        return when (val connectionType = vpnRepository.getCurrentConnectionType()) {
            is CountryPremium -> connectionType.countryCode
            is CountryFree -> connectionType.countryCode
            else -> null
        }
    }

    /**
     * With no locally stored user this returns false instead of failing.
     */
    override fun isPremium(): Boolean =
        userRepository.getLocalUser()?.isPremium() ?: false

    override fun restartVpnService(connectionType: ConnectionType) =
        vpnRepository.restartVpnService(connectionType)

    override fun update(payload: CountryPayload) =
        countriesRepository.update(payload)

    override fun subscribeFavoriteChange(): Observable<Country> =
        countriesRepository.subscribeFavoriteChanging()

    /**
     * Nothing runs until the returned Single is subscribed. The tariff request finishes before the
     * subscribe request is built.
     */
    override fun subscribeForOneHour(): Single<User> {
        return advertisingRepository
            .getTariffsList(TariffsBody())
            .flatMap { list ->
                // Tariff key for a one-hour subscription
                val tariffKey = appConfig.getTariffKey(1)
                // The first tariff whose publicKey equals the configured key wins. If no tariff
                // matches, first throws NoSuchElementException inside flatMap, and the Single
                // fails with that error.
                val tariff = list.first {
                    it.publicKey == tariffKey
                }
                // The subscription is made for this device's stored deviceId and the productId of
                // the matched tariff.
                advertisingRepository.subscribe(
                    TariffSubscribeBody(
                        preferencesStorage.deviceId,
                        tariff.productId
                    )
                )
            }.doOnSuccess {
                // The merge happens only on success, so a failed subscription leaves the local
                // user unchanged.
                userRepository.mergeUser(it)
            }
    }
}
