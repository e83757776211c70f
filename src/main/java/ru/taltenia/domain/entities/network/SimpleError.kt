/*
 * Gson-mapped error body; every field is nullable, so keys missing from the JSON leave nulls
 * instead of failing parsing.
 */
package ru.taltenia.domain.entities.network

import com.google.gson.annotations.SerializedName

data class SimpleError(
        @SerializedName("message") val message: String?,
        @SerializedName("statusCode") val statusCode: Int?,
        @SerializedName("statusMessage") val statusMessage: String?,
        @SerializedName("errors") val errorList: List<String>?
)
