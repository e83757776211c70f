/*
 * Resolves the user through UserRepository and passes VPN state, status stream and status reset
 * through to VpnRepository. getUser prefers the locally held user. Only when there is none does it
 * request the user by the stored device id and unwrap the response.
 */
package ru.taltenia.domain.interactors.connection.impl

import io.reactivex.Flowable
import io.reactivex.Single

import ru.taltenia.domain.entities.User
import ru.taltenia.domain.entities.network.user.UserBody
import ru.taltenia.domain.entities.network.user.UserResponse
import ru.taltenia.domain.enums.connection.ConnectVpnStatus
import ru.taltenia.domain.enums.connection.NoneStatus
import ru.taltenia.domain.interactors.connection.ConnectionDropperInteractor
import ru.taltenia.domain.repositories.UserRepository
import ru.taltenia.domain.repositories.VpnRepository
import ru.taltenia.domain.storages.PreferencesStorage

class ConnectionDropperInteractorImpl(
        private val vpnRepository: VpnRepository,
        private val userRepository: UserRepository,
        private val preferencesStorage: PreferencesStorage
) : ConnectionDropperInteractor {

    /**
     * The local user is read when getUser is called, not when the Single is subscribed. A user
     * stored after this call is therefore not seen by a Single already built.
     */
    override fun getUser(): Single<User> {
        val user = userRepository.getLocalUser()
        return if (user != null) {
            Single.just(user)
        } else {
            val userBody = UserBody(preferencesStorage.deviceId)
            // Only the user field of the response is emitted, and any other response data is
            // dropped.
            userRepository.getUser(userBody).map { userResponse: UserResponse -> userResponse.user }
        }
    }

    override fun isVpnConnected(): Boolean = vpnRepository.isVpnConnected()

    /**
     * Submits NoneStatus to the VPN repository as the current connect status.
     */
    override fun submitNoneStatus() = vpnRepository.submitConnectVpnStatus(NoneStatus)

    override fun subscribeVpnStatus(): Flowable<ConnectVpnStatus> = vpnRepository.subscribeVpnStatus()

}
