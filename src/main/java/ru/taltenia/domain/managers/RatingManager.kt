/*
 * Declares a check for whether to show a rating prompt, and a setter for the rated flag.
 */
package ru.taltenia.domain.managers

interface RatingManager {
    fun needToShowRate(): Boolean
    fun setRated(flag: Boolean)
}
