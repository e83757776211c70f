/*
 * Carries out password recovery through the account repository: a recovery email is requested, the
 * token is checked, and the password is changed with that token and the device id from preferences
 * storage. The caller must make these calls in order, because the class keeps no state between
 * them. singIn then signs in through the user repository, merges the returned user locally, and
 * sets the fastest server type to premium or free.
 */
package ru.taltenia.domain.interactors.restorepass.impl

import io.reactivex.Completable

import ru.taltenia.core.isPremium
import ru.taltenia.domain.entities.network.account.AccountBody
import ru.taltenia.domain.entities.network.restore.PasswordChangeBody
import ru.taltenia.domain.entities.network.restore.RestoreByEmailBody
import ru.taltenia.domain.entities.network.restore.TokenCheckBody
import ru.taltenia.domain.enums.connection.FastestFree
import ru.taltenia.domain.enums.connection.FastestPremium
import ru.taltenia.domain.enums.validator.ValidateType
import ru.taltenia.domain.interactors.restorepass.RestorePassInteractor
import ru.taltenia.domain.repositories.AccountRepository
import ru.taltenia.domain.repositories.ServersRepository
import ru.taltenia.domain.repositories.UserRepository
import ru.taltenia.domain.storages.PreferencesStorage
import ru.taltenia.domain.validators.ValidatorManager

class RestorePassInteractorImpl(private val accountRepository: AccountRepository,
                            private val serversRepository: ServersRepository,
                            private val userRepository: UserRepository,
                            private val preferencesStorage: PreferencesStorage,
                            private val validatorManager: ValidatorManager
) : RestorePassInteractor {

    override fun validate(source: String, type: ValidateType): Boolean {
        return validatorManager.validate(source, type)
    }

    override fun restoreByEmail(email: String): Completable {
        return accountRepository.restoreByEmail(RestoreByEmailBody(email))
    }

    override fun checkToken(token: String, email: String): Completable {
        return accountRepository.checkToken(TokenCheckBody(token, email))
    }

    override fun changePassByToken(email: String, token: String, password: String): Completable {
        // PasswordChangeBody takes the token first and the device id second, so its argument order
        // differs from this method's parameters.
        return accountRepository.changePassByToken(PasswordChangeBody(token, preferencesStorage.deviceId, email, password))
    }

    override fun singIn(email: String, pass: String): Completable {
        val body = AccountBody(preferencesStorage.deviceId, email, pass, preferencesStorage.devicePassword)
        // doOnSuccess runs only when sign-in succeeds; ignoreElement then drops the user, so the
        // caller sees only completion or the error.
        return userRepository.signIn(body)
                .doOnSuccess {
                    // The merge must come first because the connection choice below reads the
                    // local user; if none is stored, the choice falls to FastestFree.
                    userRepository.mergeUser(it)
                    // pick the fastest server type matching the merged user's subscription
                    serversRepository.setConnectionType(if (userRepository.getLocalUser()?.isPremium() == true) FastestPremium else FastestFree)
                }
                .ignoreElement()
    }
}
