/*
 * Wraps a list of country codes, named for recent countries.
 */
package ru.taltenia.domain.entities.country

data class ResentCountries(val codes: List<String>)
