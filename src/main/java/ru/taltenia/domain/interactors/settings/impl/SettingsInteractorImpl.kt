/*
 * Holds an application config, a user repository and a remote config repository as private
 * constructor properties, but declares no methods and implements no interface.
 */
package ru.taltenia.domain.interactors.settings.impl

import ru.taltenia.domain.entities.config.ApplicationConfig
import ru.taltenia.domain.repositories.RemoteConfigRepository
import ru.taltenia.domain.repositories.UserRepository

class SettingsInteractorImpl(private val config: ApplicationConfig,
                             private val userRepository: UserRepository,
                             private val remoteConfigRepository: RemoteConfigRepository) {
}
