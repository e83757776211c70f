/*
 * Declares the operations that a favorites screen needs: the saved favorite countries, the country
 * code of the current connection, premium status, VPN restart, favorite updates and a one-hour
 * tariff subscription.
 */
package ru.taltenia.domain.interactors.favorites

import io.reactivex.Observable
import io.reactivex.Single
import ru.taltenia.domain.entities.User
import ru.taltenia.domain.entities.country.Country
import ru.taltenia.domain.entities.country.CountryPayload
import ru.taltenia.domain.enums.connection.ConnectionType

interface FavoritesInteractor {

    fun getFavoriteCountries(): List<Country>
    /**
     * Null when the current connection is not tied to a country.
     */
    fun getCurrentGroupCode(): String?

    fun isPremium(): Boolean

    fun restartVpnService(connectionType: ConnectionType)

    fun update(payload: CountryPayload)

    fun subscribeFavoriteChange(): Observable<Country>

    fun subscribeForOneHour(): Single<User>
}
