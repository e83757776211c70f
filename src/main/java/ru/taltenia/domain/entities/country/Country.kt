/*
 * Country with a premium flag and mutable favorite and recent flags.
 */
package ru.taltenia.domain.entities.country

data class Country(
    val code: String,
    val isPremium: Boolean,
    var isFavorite: Boolean,
    var isRecent: Boolean,
)
