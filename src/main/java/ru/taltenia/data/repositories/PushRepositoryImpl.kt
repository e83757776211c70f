/*
 * Registers the push token with the server, using the device id and password from preferences.
 * setToken keeps the token in memory and then sends it. tryRefreshToken can resend the stored
 * token later.
 */
package ru.taltenia.data.repositories

import io.reactivex.Completable
import ru.taltenia.data.network.api.PushApi
import ru.taltenia.domain.entities.network.push.PushBody
import ru.taltenia.domain.repositories.PushRepository
import ru.taltenia.domain.storages.PreferencesStorage

class PushRepositoryImpl(
        private val api: PushApi,
        private val preferencesStorage: PreferencesStorage
): PushRepository {

    private var pushToken: String? = null

    override fun setToken(token: String): Completable {
        this.pushToken = token
        return tryRefreshToken()
    }

    override fun tryRefreshToken(): Completable {
        val deviceId = preferencesStorage.deviceId
        val password = preferencesStorage.devicePassword
        val pushToken = this.pushToken

        // No request is made when the password is empty or the token is null or empty, for example
        // before setToken has run.
        return if(password.isNotEmpty() && !pushToken.isNullOrEmpty()) {
            api.setToken(PushBody(
                    deviceId = deviceId,
                    devicePassword = password,
                    pushToken = pushToken
            ))
        }else{
            Completable.complete()
        }
    }

}
