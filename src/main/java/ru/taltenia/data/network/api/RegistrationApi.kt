/*
 * Retrofit endpoints that load the account for a device and register an Android purchase, which
 * returns a User.
 */
package ru.taltenia.data.network.api

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import ru.taltenia.data.network.annotations.JWTConvert
import ru.taltenia.domain.entities.User
import ru.taltenia.domain.entities.network.purchase.PurchaseRegistrationBody
import ru.taltenia.domain.entities.network.user.UserBody
import ru.taltenia.domain.entities.network.user.UserResponse

interface RegistrationApi {

    /**
     * UserBody is sent as the deviceId query parameter in its string-converted form, not as a
     * request body.
     */
    @GET("/v1/account")
    fun getUser(@Query("deviceId") @JWTConvert body: UserBody): Single<UserResponse>

    @POST("/v1/purchase/android")
    fun registerPurchase(@Body @JWTConvert body: PurchaseRegistrationBody): Single<User>

}
