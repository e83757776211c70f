/*
 * Declares password recovery: validating input by type, requesting a recovery email, checking the
 * token sent for that email, setting a new password with it, and signing in.
 */
package ru.taltenia.domain.interactors.restorepass

import io.reactivex.Completable

import ru.taltenia.domain.enums.validator.ValidateType

interface RestorePassInteractor {

    fun validate(source: String, type: ValidateType): Boolean

    fun restoreByEmail(email: String): Completable

    fun checkToken(token: String, email: String): Completable

    fun changePassByToken(email: String, token: String, password: String): Completable

    fun singIn(email: String, pass: String): Completable
}
