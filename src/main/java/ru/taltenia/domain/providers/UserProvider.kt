/*
 * Declares storage for the current user: replace or merge a User, read it as nullable UserData, or
 * observe updates.
 */
package ru.taltenia.domain.providers

import io.reactivex.Observable
import ru.taltenia.domain.entities.User
import ru.taltenia.domain.entities.data.UserData

interface UserProvider {
    fun set(user: User?)
    fun merge(user: User?)
    fun provide(): UserData?
    fun subscribe(): Observable<UserData>
}
