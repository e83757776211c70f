/*
 * Contract for account access: fetch account info asynchronously, read the user held locally (null
 * when there is none), and log out as a Completable.
 */
package ru.taltenia.domain.interactors.account

import io.reactivex.Completable
import io.reactivex.Single

import ru.taltenia.domain.entities.User
import ru.taltenia.domain.entities.network.user.UserResponse

interface AccountInteractor {

    fun getAccountInfo(): Single<UserResponse>

    fun getUser(): User?

    fun logout(): Completable
}
