/*
 * Posts a support ticket body marked JWTConvert, reporting only completion or failure.
 */
package ru.taltenia.data.network.api

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST
import ru.taltenia.data.network.annotations.JWTConvert
import ru.taltenia.domain.entities.network.support.SupportBody

interface SupportApi {

    @POST("/v1/ticket")
    fun sendTicket(@Body @JWTConvert body: SupportBody): Completable

}
