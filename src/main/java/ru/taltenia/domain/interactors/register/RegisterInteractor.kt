/*
 * Declares sign-up with email and password, which yields the new User, and input validation by
 * ValidateType.
 */
package ru.taltenia.domain.interactors.register

import io.reactivex.Single

import ru.taltenia.domain.entities.User
import ru.taltenia.domain.enums.validator.ValidateType

interface RegisterInteractor {
    fun singUp(email: String, pass: String): Single<User>

    fun validate(value: String?, type: ValidateType): Boolean

}
