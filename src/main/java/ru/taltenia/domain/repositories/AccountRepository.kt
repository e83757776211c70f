/*
 * Declares password-recovery calls, each returning a Completable that finishes without data:
 * request a restore by email, check a token, and change the password using a token.
 */
package ru.taltenia.domain.repositories

import io.reactivex.Completable
import ru.taltenia.domain.entities.network.restore.PasswordChangeBody
import ru.taltenia.domain.entities.network.restore.RestoreByEmailBody
import ru.taltenia.domain.entities.network.restore.TokenCheckBody

interface AccountRepository {
    fun restoreByEmail(body: RestoreByEmailBody): Completable
    fun checkToken(body: TokenCheckBody): Completable
    fun changePassByToken(body: PasswordChangeBody): Completable
}
