/*
 * Decides whether to ask for a rating: never once isRated is set, otherwise only after three whole
 * days have passed since a stored start time.
 */
package ru.taltenia.data.managers

import java.util.concurrent.TimeUnit
import ru.taltenia.domain.managers.RatingManager
import ru.taltenia.domain.storages.PreferencesStorage

class RatingManagerImpl(private val preferencesStorage: PreferencesStorage) : RatingManager {

    override fun needToShowRate(): Boolean {
        if (preferencesStorage.isRated) return false
        var firstRateTime = preferencesStorage.rateTime
        // A rateTime of 0 means no start time has been stored yet, so the first call stores now
        // and returns false.
        if (firstRateTime == 0L) {
            firstRateTime = System.currentTimeMillis()
            preferencesStorage.rateTime = firstRateTime
        }
        // toDays rounds down, so 71 hours counts as 2 days and still returns false.
        return TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - firstRateTime) >= DAYS_BEFORE_RATE
    }

    override fun setRated(rated: Boolean) {
        preferencesStorage.isRated = rated
        // Declining restarts the three-day wait.
        if (!rated) preferencesStorage.rateTime = System.currentTimeMillis()
    }

    companion object {
        private const val DAYS_BEFORE_RATE = 3L
    }

}
