/*
 * Country code and premium flag, without favorite or recent state.
 */
package ru.taltenia.domain.entities.data

data class CountryData(
    val code: String,
    val isPremium: Boolean,
)
