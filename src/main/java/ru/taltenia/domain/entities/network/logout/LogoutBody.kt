/*
 * Gson request body for logout, in which devicePassword is serialized under the JSON key
 * "vpnDevicePassword".
 */
package ru.taltenia.domain.entities.network.logout

import com.google.gson.annotations.SerializedName

data class LogoutBody(
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("vpnDevicePassword")
    val devicePassword: String
)
