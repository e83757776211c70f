/*
 * Implements sign-in by passing validation to the validator manager and the sign-in request to the
 * user repository. The request body joins the given credentials with the device id and device
 * password from preferences storage. Each successful result is merged into the locally stored user
 * before the subscriber receives it.
 */
package ru.taltenia.domain.interactors.sign.impl

import io.reactivex.Single

import ru.taltenia.domain.entities.User
import ru.taltenia.domain.entities.network.account.AccountBody
import ru.taltenia.domain.enums.validator.ValidateType
import ru.taltenia.domain.interactors.sign.SignInteractor
import ru.taltenia.domain.repositories.UserRepository
import ru.taltenia.domain.storages.PreferencesStorage
import ru.taltenia.domain.validators.ValidatorManager

class SignInteractorImpl(private val userRepository: UserRepository,
                         private val preferencesStorage: PreferencesStorage,
                         private val validatorManager: ValidatorManager
) : SignInteractor {

    override fun validate(source: String?, type: ValidateType): Boolean {
        return validatorManager.validate(source, type)
    }

    override fun singIn(email: String, pass: String): Single<User> {
        val body = AccountBody(preferencesStorage.deviceId, email, pass, preferencesStorage.devicePassword)
        // Unlike the restore-pass sign-in, this keeps the User in the stream and leaves the
        // connection type unchanged.
        return userRepository.signIn(body).doOnSuccess {
            userRepository.mergeUser(it)
        }
    }
}
