/*
 * Declares one action that records a rating as given.
 */
package ru.taltenia.domain.interactors.rating

interface RatingInteractor {
    fun applyRating()
}
