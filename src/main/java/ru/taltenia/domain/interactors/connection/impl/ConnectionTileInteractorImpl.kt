/*
 * Provides a connection tile with VPN status, network state and premium checks, mostly by passing
 * calls through to the VPN repository and the connection manager. Only the premium check has logic
 * of its own. It prefers the locally stored user and fetches the user remotely, keyed by the
 * stored device id, only when no local user exists.
 */
package ru.taltenia.domain.interactors.connection.impl

import io.reactivex.Flowable
import io.reactivex.Single

import ru.taltenia.core.isFakePremium
import ru.taltenia.core.isPremium
import ru.taltenia.domain.entities.network.user.UserBody
import ru.taltenia.domain.enums.connection.ConnectVpnStatus
import ru.taltenia.domain.interactors.connection.ConnectionTileInteractor
import ru.taltenia.domain.managers.ConnectionManager
import ru.taltenia.domain.repositories.UserRepository
import ru.taltenia.domain.repositories.VpnRepository
import ru.taltenia.domain.storages.PreferencesStorage

class ConnectionTileInteractorImpl(
    private val vpnRepository: VpnRepository,
    private val userRepository: UserRepository,
    private val preferencesStorage: PreferencesStorage,
    private val connectionManager: ConnectionManager
) : ConnectionTileInteractor {
    override val connectStatus: ConnectVpnStatus
        get() = vpnRepository.getConnectVpnStatus()

    override fun hasAnyPremium(): Single<Boolean> {
        return userRepository
            .getLocalUser()
            .let { user ->
                when {
                    // A cached user is wrapped in Single.just so both branches yield a Single of a
                    // user and share the final map; no network call is made in this case.
                    user != null -> Single.just(user)
                    else -> {
                        // The remote lookup is keyed only by the device id from preferences, and
                        // this method does not merge the fetched user into the repository.
                        val userBody = UserBody(preferencesStorage.deviceId)
                        userRepository.getUser(userBody)
                            .map { response -> response.user }
                    }
                }
            }
            .map { user -> (user.isPremium() || user.isFakePremium()) }
    }

    override fun isNetworkConnected(): Boolean {
        return connectionManager.isNetworkConnected()
    }

    override fun isVpnConnected(): Boolean {
        return vpnRepository.isVpnConnected()

    }

    override fun subscribeVpnStatus(): Flowable<ConnectVpnStatus> {
        return vpnRepository.subscribeVpnStatus()
    }
}
