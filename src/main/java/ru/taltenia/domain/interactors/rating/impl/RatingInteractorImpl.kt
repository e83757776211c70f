/*
 * Implements rating by setting the rating manager's rated flag.
 */
package ru.taltenia.domain.interactors.rating.impl

import ru.taltenia.domain.interactors.rating.RatingInteractor
import ru.taltenia.domain.managers.RatingManager
import ru.taltenia.domain.repositories.RatingRepository
import ru.taltenia.domain.storages.PreferencesStorage

class RatingInteractorImpl(private val rateManager: RatingManager,
                           private val ratingRepository: RatingRepository,
                           private val preferencesStorage: PreferencesStorage) : RatingInteractor {

    /**
     * Always passes true, so repeated calls leave the flag unchanged and nothing here can unset
     * it.
     */
    override fun applyRating() {
        rateManager.setRated(true)
    }
}
