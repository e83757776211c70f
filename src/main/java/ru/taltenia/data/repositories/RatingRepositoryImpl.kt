/*
 * Holds a RatingApi for the RatingRepository interface and declares no members of its own.
 */
package ru.taltenia.data.repositories

import ru.taltenia.data.network.api.RatingApi
import ru.taltenia.domain.repositories.RatingRepository

class RatingRepositoryImpl(
    private val api: RatingApi
): RatingRepository
