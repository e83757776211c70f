/*
 * Implements the authorization repository by forwarding install, registration and welcome bodies
 * to the authorization API and returning its reactive results unchanged.
 */
package ru.taltenia.data.repositories

import io.reactivex.Completable
import io.reactivex.Single
import ru.taltenia.data.network.api.AuthorizationApi
import ru.taltenia.domain.entities.network.install.InstallBody
import ru.taltenia.domain.entities.network.registration.RegistrationBody
import ru.taltenia.domain.entities.network.registration.RegistrationResponse
import ru.taltenia.domain.entities.network.welcome.WelcomeBody
import ru.taltenia.domain.entities.network.welcome.WelcomeResponse
import ru.taltenia.domain.repositories.AuthorizationRepository

class AuthorizationRepositoryImpl(
    private val authorizationApi: AuthorizationApi
) : AuthorizationRepository {

    override fun install(body: InstallBody): Completable = authorizationApi.install(body)

    /**
     * Registration is the only call that adds data: it always passes the fixed platform string
     * "ANDROID" with the body, so callers cannot supply another value.
     */
    override fun registrationDevice(body: RegistrationBody): Single<RegistrationResponse> =
        authorizationApi.registration(body, "ANDROID")

    override fun welcome(body: WelcomeBody): Single<WelcomeResponse> = authorizationApi.welcome(body)

}
