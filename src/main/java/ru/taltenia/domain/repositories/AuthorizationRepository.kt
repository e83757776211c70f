/*
 * Declares the device onboarding calls: install reports only completion or failure, while device
 * registration and welcome each emit one response object.
 */
package ru.taltenia.domain.repositories

import io.reactivex.Completable
import io.reactivex.Single
import ru.taltenia.domain.entities.network.install.InstallBody
import ru.taltenia.domain.entities.network.registration.RegistrationBody
import ru.taltenia.domain.entities.network.registration.RegistrationResponse
import ru.taltenia.domain.entities.network.welcome.WelcomeBody
import ru.taltenia.domain.entities.network.welcome.WelcomeResponse

interface AuthorizationRepository {

    /**
     * A Completable gives callers success or an error but no payload.
     */
    fun install(body: InstallBody): Completable
    fun registrationDevice(body: RegistrationBody): Single<RegistrationResponse>
    fun welcome(body: WelcomeBody): Single<WelcomeResponse>
}
