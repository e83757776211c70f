/*
 * Retrofit endpoints that fetch public tariffs and subscribe through the ad purchase path, which
 * returns a User. Both bodies are marked JWTConvert.
 */
package ru.taltenia.data.network.api

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import ru.taltenia.data.network.annotations.JWTConvert
import ru.taltenia.domain.entities.User
import ru.taltenia.domain.entities.network.tariff.Tariff
import ru.taltenia.domain.entities.network.tariff.TariffSubscribeBody
import ru.taltenia.domain.entities.network.tariff.TariffsBody

interface AdvertisingApi {

    @POST("/v1/tariff/public")
    fun getTariffsList(@Body @JWTConvert body: TariffsBody): Single<List<Tariff>>

    @POST("/v1/purchase/ad")
    fun subscribe(@Body @JWTConvert body: TariffSubscribeBody): Single<User>

}
