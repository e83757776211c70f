/*
 * Declares one remotely configured flag: whether the rating menu item shows.
 */
package ru.taltenia.domain.repositories

interface RemoteConfigRepository {
    fun isShowRateMenuItem(): Boolean
}
