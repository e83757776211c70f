/*
 * Declares the country catalogue: filled from CountryData and per-country updates, read as full or
 * favorite lists, plus an Observable of Country for favorite changes.
 */
package ru.taltenia.domain.repositories

import io.reactivex.Observable
import ru.taltenia.domain.entities.country.Country
import ru.taltenia.domain.entities.country.CountryPayload
import ru.taltenia.domain.entities.data.CountryData

interface CountriesRepository {
    fun update(countryPayload: CountryPayload)
    fun getCountries(): List<Country>
    fun getFavoriteCountries(): List<Country>
    fun subscribeFavoriteChanging(): Observable<Country>
    fun setCountriesData(list: List<CountryData>)
}
