/*
 * Gson request body sending device identity together with account email and password.
 */
package ru.taltenia.domain.entities.network.account

import com.google.gson.annotations.SerializedName

data class AccountBody(
        @SerializedName("deviceId") val deviceId: String,
        @SerializedName("email") val email: String,
        @SerializedName("password") val password: String,
        @SerializedName("vpnDevicePassword") val devicePassword: String
)
