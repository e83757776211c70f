/*
 * Restore request body whose only field is the account email.
 */
package ru.taltenia.domain.entities.network.restore

import com.google.gson.annotations.SerializedName

data class RestoreByEmailBody(
        @SerializedName("email")
        val email: String
)
