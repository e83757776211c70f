/*
 * Country code paired with mutable favorite and recent flags, without premium.
 */
package ru.taltenia.domain.entities.country

data class CountryPayload(
    val countryCode: String,
    var isFavorite: Boolean,
    var isRecent: Boolean,
)
