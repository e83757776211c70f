/*
 * Applies disconnect side effects: for a user who is neither premium nor fake premium,
 * disconnecting turns auto-connect off in preferences, and setNoneStatus publishes NoneStatus to
 * the VPN repository.
 */
package ru.taltenia.domain.interactors.disconnect.impl

import ru.taltenia.core.isFakePremium
import ru.taltenia.core.isPremium
import ru.taltenia.domain.enums.connection.NoneStatus
import ru.taltenia.domain.interactors.disconnect.DisconnectInteractor
import ru.taltenia.domain.repositories.UserRepository
import ru.taltenia.domain.repositories.VpnRepository
import ru.taltenia.domain.storages.PreferencesStorage

class DisconnectInteractorImpl(
    private val vpnRepository: VpnRepository,
    private val userRepository: UserRepository,
    private val preferencesStorage: PreferencesStorage
) : DisconnectInteractor {
    /**
     * This method does not stop the VPN itself; it only changes the stored auto-connect
     * preference.
     */
    override fun disconnect() {
        // Comparing with != true treats a missing local user as non-premium, so with no cached
        // user auto-connect is also disabled.
        if (userRepository.getLocalUser()?.isFakePremium() != true) {
            if (userRepository.getLocalUser()?.isPremium() != true) {
                preferencesStorage.isAutoConnectEnable = false
            }
        }
    }

    override fun setNoneStatus() {
        vpnRepository.submitConnectVpnStatus(NoneStatus)
    }
}
