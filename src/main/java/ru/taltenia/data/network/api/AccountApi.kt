/*
 * Retrofit declarations for the password restore steps: request a restore by email, verify the
 * token, then change the password by token. Every body is marked JWTConvert, and each Completable
 * reports only success or failure.
 */
package ru.taltenia.data.network.api

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import ru.taltenia.data.network.annotations.JWTConvert
import ru.taltenia.domain.entities.network.restore.PasswordChangeBody
import ru.taltenia.domain.entities.network.restore.RestoreByEmailBody
import ru.taltenia.domain.entities.network.restore.TokenCheckBody

interface AccountApi {

    @POST("/v1/account/password/restore")
    fun restoreByEmail(@Body @JWTConvert body: RestoreByEmailBody): Completable

    @POST("/v1/account/password/restore/token/verify")
    fun checkToken(@Body @JWTConvert body: TokenCheckBody): Completable

    @PUT("/v1/account/password/change")
    fun changePassByToken(@Body @JWTConvert body: PasswordChangeBody): Completable

}
