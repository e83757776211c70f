/*
 * Implements account operations by building request bodies from the device credentials kept in
 * PreferencesStorage and handing them to UserRepository. Logout sends the device id and password.
 * Only after it succeeds does it write the server repository's current connection type back to
 * that repository, and then it drops the response value.
 */
package ru.taltenia.domain.interactors.account.impl

import io.reactivex.Completable
import io.reactivex.Single

import ru.taltenia.domain.entities.User
import ru.taltenia.domain.entities.network.logout.LogoutBody
import ru.taltenia.domain.entities.network.user.UserBody
import ru.taltenia.domain.entities.network.user.UserResponse
import ru.taltenia.domain.interactors.account.AccountInteractor
import ru.taltenia.domain.repositories.ServersRepository
import ru.taltenia.domain.repositories.UserRepository
import ru.taltenia.domain.storages.PreferencesStorage

class AccountInteractorImpl(
        private val serversRepository: ServersRepository,
        private val userRepository: UserRepository,
        private val preferencesStorage: PreferencesStorage
) : AccountInteractor {

    override fun getAccountInfo(): Single<UserResponse> {
        // Account info is keyed only by the stored device id. The Single is returned unsubscribed,
        // so no request runs until a caller subscribes.
        val userBody = UserBody(preferencesStorage.deviceId)
        return userRepository.getUser(userBody)
    }

    /**
     * Passes the repository's local user straight through, so the result is null whenever the
     * repository holds none.
     */
    override fun getUser(): User? = userRepository.getLocalUser()

    override fun logout(): Completable {
        val logoutBody = LogoutBody(preferencesStorage.deviceId, preferencesStorage.devicePassword)
        return userRepository.logout(logoutBody)
            .doOnSuccess {
                // Runs only after logout succeeds. The value written is the same one just read, so
                // any effect comes from setConnectionType being called, not from a change of type.
                serversRepository.setConnectionType(serversRepository.getConnectionType())
            }
            .ignoreElement()
    }

}
