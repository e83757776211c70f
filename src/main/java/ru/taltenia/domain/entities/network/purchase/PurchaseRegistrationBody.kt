/*
 * Gson request body that registers a purchase by linking a billing token and a subscription name
 * to a device id.
 */
package ru.taltenia.domain.entities.network.purchase

import com.google.gson.annotations.SerializedName

data class PurchaseRegistrationBody(
    @SerializedName("billingToken")
    val billingToken: String,
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("subscriptionName")
    val subscriptionName: String
)
