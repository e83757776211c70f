/*
 * Declares push-token calls: store a given token, or attempt a refresh.
 */
package ru.taltenia.domain.repositories

import io.reactivex.Completable

interface PushRepository {
    fun setToken(token: String): Completable
    fun tryRefreshToken(): Completable
}
