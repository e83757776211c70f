/*
 * Request body that sends an account token together with its email for checking.
 */
package ru.taltenia.domain.entities.network.restore

import com.google.gson.annotations.SerializedName

data class TokenCheckBody(
        @SerializedName("accountToken")
        val accountToken: String,
        @SerializedName("email")
        val email: String
)
