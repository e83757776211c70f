/*
 * Registration reply that Gson maps from JSON: the userInfo object becomes a User, alongside the
 * VPN device password.
 */
package ru.taltenia.domain.entities.network.registration

import com.google.gson.annotations.SerializedName

import ru.taltenia.domain.entities.User

data class RegistrationResponse(
        @SerializedName("userInfo")
        val user: User,
        @SerializedName("vpnDevicePassword")
        val devicePassword: String
)
