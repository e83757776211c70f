/*
 * Holds an in-memory list of countries built from CountryData and flagged as favorite or recent
 * from the code lists stored in preferences. setCountriesData must run before update, because
 * update looks countries up by code. Each change that update makes is written back to preferences
 * and announced on a subject; only favorite changes are exposed to subscribers.
 */
package ru.taltenia.data.repositories

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import ru.taltenia.domain.entities.country.Country
import ru.taltenia.domain.entities.country.CountryPayload
import ru.taltenia.domain.entities.data.CountryData
import ru.taltenia.domain.repositories.CountriesRepository
import ru.taltenia.domain.storages.PreferencesStorage

class CountriesRepositoryImpl(
    private val preferencesStorage: PreferencesStorage
) : CountriesRepository {

    private var countries = arrayListOf<Country>()

    private val favoriteChangeSubject = PublishSubject.create<Country>()
    private val resentChangeSubject = PublishSubject.create<Country>()

    override fun getCountries(): List<Country> = countries

    override fun getFavoriteCountries(): List<Country> = countries.filter(Country::isFavorite)

    override fun setCountriesData(list: List<CountryData>) {
        val favoriteCountries = preferencesStorage.favoriteCountries
        val recentCountries = preferencesStorage.recentCountries

        countries.clear()
        // Clears and refills the same list, so a list returned earlier by getCountries shows the
        // new data.
        countries.addAll(list.map { data ->
            Country(data.code, data.isPremium, data.code in favoriteCountries, data.code in recentCountries)
        })
    }

    override fun subscribeFavoriteChanging(): Observable<Country> = favoriteChangeSubject

    override fun update(payload: CountryPayload) {
        // Throws NoSuchElementException if no loaded country has the payload's code.
        val country = countries.first { it.code == payload.countryCode }

        if (country.isFavorite != payload.isFavorite) {
            country.isFavorite = payload.isFavorite
            // The whole favorite set is rewritten, not just this country: marking FR favorite
            // while DE already is stores both codes.
            val favoriteCountries = countries.filter(Country::isFavorite).map(Country::code)
            preferencesStorage.favoriteCountries = favoriteCountries
            favoriteChangeSubject.onNext(country)
        }

        if (country.isRecent != payload.isRecent) {
            country.isRecent = payload.isRecent
            val recentCountries = countries.filter(Country::isRecent).map(Country::code)
            preferencesStorage.setResentCountries(recentCountries)
            resentChangeSubject.onNext(country)
        }
    }

}
