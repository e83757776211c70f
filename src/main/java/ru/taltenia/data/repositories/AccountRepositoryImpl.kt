/*
 * Implements the account repository by passing each password-restore request body straight to the
 * account API and returning that API's Completable unchanged, with no caching, retries or mapping
 * in between.
 */
package ru.taltenia.data.repositories

import io.reactivex.Completable
import ru.taltenia.data.network.api.AccountApi
import ru.taltenia.domain.entities.network.restore.PasswordChangeBody
import ru.taltenia.domain.entities.network.restore.RestoreByEmailBody
import ru.taltenia.domain.entities.network.restore.TokenCheckBody
import ru.taltenia.domain.repositories.AccountRepository

class AccountRepositoryImpl(private val accountApi: AccountApi)
    : AccountRepository {

    override fun changePassByToken(body: PasswordChangeBody): Completable =
        accountApi.changePassByToken(body)

    /**
     * Completes or fails exactly as the API's token check does.
     */
    override fun checkToken(body: TokenCheckBody): Completable =
        accountApi.checkToken(body)

    override fun restoreByEmail(body: RestoreByEmailBody): Completable =
        accountApi.restoreByEmail(body)

}
