/*
 * Declares input validation, which accepts a null source, and email-password sign-in that returns
 * the signed-in user.
 */
package ru.taltenia.domain.interactors.sign

import io.reactivex.Single

import ru.taltenia.domain.entities.User
import ru.taltenia.domain.enums.validator.ValidateType

interface SignInteractor {

    fun validate(source: String?, type: ValidateType): Boolean

    fun singIn(email: String, pass: String): Single<User>
}
