/*
 * Gson request body that registers a device's push token, with devicePassword serialized as
 * "vpnDevicePassword".
 */
package ru.taltenia.domain.entities.network.push

import com.google.gson.annotations.SerializedName

data class PushBody(
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("vpnDevicePassword")
    val devicePassword: String,
    @SerializedName("pushToken")
    val pushToken: String
)
