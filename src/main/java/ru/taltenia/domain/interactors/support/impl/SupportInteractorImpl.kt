/*
 * Sends support tickets and supplies the local account's login. sendTicket builds one
 * comma-separated environment line from Android build data and the given version name. It then
 * posts that line with the device id, email and issue through the support repository; validation
 * goes to the validator manager.
 */
package ru.taltenia.domain.interactors.support.impl

import android.os.Build

import io.reactivex.Completable

import ru.taltenia.domain.entities.network.support.SupportBody
import ru.taltenia.domain.enums.validator.ValidateType
import ru.taltenia.domain.interactors.support.SupportInteractor
import ru.taltenia.domain.repositories.SupportRepository
import ru.taltenia.domain.repositories.UserRepository
import ru.taltenia.domain.storages.PreferencesStorage
import ru.taltenia.domain.validators.ValidatorManager

class SupportInteractorImpl(private val supportRepository: SupportRepository,
                            private val userRepository: UserRepository,
                            private val validatorManager: ValidatorManager,
                            private val preferencesStorage: PreferencesStorage
) : SupportInteractor {

    override fun validate(source: String?, type: ValidateType): Boolean {
        return validatorManager.validate(source, type)
    }

    override fun sendTicket(versionName: String, email: String, issue: String): Completable {
        // For example, SDK 30, maker M, model X and version 2.1 give "Android, 30, M, X, 2.1".
        val envInfo = buildString {
            append("Android")
            append(", ")
            append(Build.VERSION.SDK_INT)
            append(", ")
            append(Build.MANUFACTURER)
            append(", ")
            append(Build.MODEL)
            append(", ")
            append(versionName)
        }
        return supportRepository.sendTicket(SupportBody(preferencesStorage.deviceId, email, issue, envInfo))
    }

    override fun getAccountLogin(): String? {
        // Returns null when no local user is stored; otherwise the user's email serves as the
        // login.
        return userRepository.getLocalUser()?.let { user -> user.email }
    }
}
