/*
 * Declares support operations: validating a nullable input by type, sending a ticket with app
 * version, email and issue text, and reading the stored login, which may be null.
 */
package ru.taltenia.domain.interactors.support

import io.reactivex.Completable

import ru.taltenia.domain.enums.validator.ValidateType

interface SupportInteractor {

    fun validate(source: String?, type: ValidateType): Boolean

    fun sendTicket(
            versionName: String,
            email: String,
            issue: String
    ): Completable

    fun getAccountLogin(): String?
}
