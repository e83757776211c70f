/*
 * Gson body of a support request that links the issue text and reply email to a device id;
 * systemInfo may be null.
 */
package ru.taltenia.domain.entities.network.support

import com.google.gson.annotations.SerializedName

data class SupportBody(
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("email") val email: String,
    @SerializedName("issue") val issue: String,
    @SerializedName("systemInfo") val systemInfo: String?
)
