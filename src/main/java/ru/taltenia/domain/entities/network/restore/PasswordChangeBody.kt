/*
 * Password-change request sending account token, device ID and email; the password property is
 * serialized under the newPassword JSON key.
 */
package ru.taltenia.domain.entities.network.restore

import com.google.gson.annotations.SerializedName

data class PasswordChangeBody (
        @SerializedName("accountToken")
        val accountToken: String,
        @SerializedName("deviceId")
        val deviceId: String,
        @SerializedName("email")
        val email: String,
        @SerializedName("newPassword")
        val password: String
)
