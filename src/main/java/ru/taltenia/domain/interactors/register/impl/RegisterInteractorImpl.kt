/*
 * Implements registration by sending the entered credentials, together with device identity from
 * preferences, to the user repository and then merging the returned User locally. Validation is
 * delegated to the validator manager.
 */
package ru.taltenia.domain.interactors.register.impl

import io.reactivex.Single

import ru.taltenia.domain.entities.User
import ru.taltenia.domain.entities.network.account.AccountBody
import ru.taltenia.domain.enums.validator.ValidateType
import ru.taltenia.domain.interactors.register.RegisterInteractor
import ru.taltenia.domain.repositories.UserRepository
import ru.taltenia.domain.storages.PreferencesStorage
import ru.taltenia.domain.validators.ValidatorManager

class RegisterInteractorImpl(private val userRepository: UserRepository,
                             private val preferencesStorage: PreferencesStorage,
                             private val validatorManager: ValidatorManager) : RegisterInteractor {

    /**
     * AccountBody joins the user's email and password with the deviceId and devicePassword kept in
     * preferences.
     */
    override fun singUp(email: String, pass: String): Single<User> =
            userRepository.signUp(
                    AccountBody(
                            deviceId = preferencesStorage.deviceId,
                            email = email,
                            password = pass,
                            devicePassword = preferencesStorage.devicePassword)
            ).doOnSuccess{
                // Runs before downstream onSuccess, so subscribers see the user already merged; on
                // error nothing is merged.
                userRepository.mergeUser(it)
            }
    /**
     * A null value is passed through unchanged; how it is judged is up to ValidatorManager.
     */
    override fun validate(value: String?, type: ValidateType): Boolean =
            validatorManager.validate(value, type)

}
