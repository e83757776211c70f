/*
 * Chooses the connection type from the local user's status and a remembered choice. Premium and
 * fake-premium users get their stored type, while everyone else gets FastestFree.
 */
package ru.taltenia.data.providers

import ru.taltenia.core.isFakePremium
import ru.taltenia.core.isPremium
import ru.taltenia.domain.enums.connection.ConnectionType
import ru.taltenia.domain.enums.connection.Default
import ru.taltenia.domain.enums.connection.FastestFree
import ru.taltenia.domain.enums.connection.FastestPremium
import ru.taltenia.domain.providers.ConnectionTypeProvider
import ru.taltenia.domain.repositories.UserRepository

class ConnectionTypeProviderImpl(private val userRepository: UserRepository) :
        ConnectionTypeProvider {

    /**
     * Default means nothing has been chosen yet. A value passed to set is kept here even for free
     * users and is returned once the user becomes premium.
     */
    private var connectionType: ConnectionType = Default

    override fun provide(): ConnectionType {
        val localUser = userRepository.getLocalUser()
        return when {
            localUser?.isPremium() == true ||
            localUser?.isFakePremium() == true -> {
                // A premium user who has made no choice gets FastestPremium. Otherwise their last
                // choice is returned unchanged.
                if (connectionType is Default)
                    FastestPremium
                else
                    connectionType
            }
            else -> {
                // Not stored, so a user who becomes premium later gets FastestPremium.
                return FastestFree
            }
        }.also {
            // Storing the result means the next provide call for a premium user returns
            // FastestPremium rather than recomputing it from Default.
            connectionType = it
        }
    }

    override fun set(type: ConnectionType) {
        this.connectionType = type
    }

}
