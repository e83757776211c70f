/*
 * Posts a push token body marked JWTConvert, reporting only completion or failure.
 */
package ru.taltenia.data.network.api

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST
import ru.taltenia.data.network.annotations.JWTConvert
import ru.taltenia.domain.entities.network.push.PushBody

interface PushApi {

    @POST("/v1/registration/pushToken")
    fun setToken(@Body @JWTConvert body: PushBody): Completable

}
