/*
 * Gson body that asks to subscribe a device; type is sent under the JSON key subscriptionType.
 */
package ru.taltenia.domain.entities.network.tariff

import com.google.gson.annotations.SerializedName

data class TariffSubscribeBody(
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("subscriptionType") val type: String
)
