/*
 * Wraps a list of country codes marked as favorite.
 */
package ru.taltenia.domain.entities.country

data class FavoriteCountries(val codes: List<String>)
