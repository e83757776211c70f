/*
 * Retrofit declarations for account binding, registration and startup calls. signUp, signIn and
 * logout each return a User, registration and welcome return their own response types, and install
 * reports only completion. Every body parameter carries JWTConvert, and each request runs when its
 * RxJava source is subscribed.
 */
package ru.taltenia.data.network.api

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import ru.taltenia.data.network.annotations.JWTConvert
import ru.taltenia.domain.entities.User
import ru.taltenia.domain.entities.network.account.AccountBody
import ru.taltenia.domain.entities.network.install.InstallBody
import ru.taltenia.domain.entities.network.logout.LogoutBody
import ru.taltenia.domain.entities.network.registration.RegistrationBody
import ru.taltenia.domain.entities.network.registration.RegistrationResponse
import ru.taltenia.domain.entities.network.welcome.WelcomeBody
import ru.taltenia.domain.entities.network.welcome.WelcomeResponse

interface AuthorizationApi {

    @POST("/v1/account")
    fun signUp(@Body @JWTConvert body: AccountBody): Single<User>

    @POST("/v1/account/bind")
    fun signIn(@Body @JWTConvert body: AccountBody): Single<User>

    @POST("/v1/account/unbind")
    fun logout(@Body @JWTConvert body: LogoutBody): Single<User>

    /**
     * The JWTConvert body is sent together with deviceType as a URL query parameter.
     */
    @POST("/v2/registration")
    fun registration(
        @Body @JWTConvert body: RegistrationBody,
        @Query("deviceType") deviceType: String
    ): Single<RegistrationResponse>

    @POST("/v1/welcome")
    fun welcome(@Body @JWTConvert body: WelcomeBody): Single<WelcomeResponse>

    /**
     * No response body is read, so the Completable only completes or fails.
     */
    @POST("/v1/webhook/install")
    fun install(@Body @JWTConvert body: InstallBody): Completable

}
