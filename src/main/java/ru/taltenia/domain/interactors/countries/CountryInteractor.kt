/*
 * Declares the country-related operations: listing countries and the active group code, premium
 * state, restarting the VPN with a chosen connection type, favourite-change notifications, a
 * one-hour tariff subscription and payload updates.
 */
package ru.taltenia.domain.interactors.countries

import io.reactivex.Observable
import io.reactivex.Single

import ru.taltenia.domain.entities.User
import ru.taltenia.domain.entities.country.Country
import ru.taltenia.domain.entities.country.CountryPayload
import ru.taltenia.domain.enums.connection.ConnectionType
import ru.taltenia.domain.enums.country.CountryModeItem

interface CountryInteractor {
    fun getCountries(): List<Country>
    fun getCurrentGroupCode(): String?

    fun getModeItems(): List<CountryModeItem>

    fun isPremium(): Boolean

    fun restartVpnService(connectionType: ConnectionType)

    fun subscribeFavoriteChange(): Observable<Country>
    fun subscribeForOneHour(): Single<User>
    fun update(payload: CountryPayload)
}
