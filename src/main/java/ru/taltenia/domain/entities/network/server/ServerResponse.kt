/*
 * Gson model of one server entry, read from JSON using the key named in each SerializedName
 * annotation.
 */
package ru.taltenia.domain.entities.network.server

import com.google.gson.annotations.SerializedName

data class ServerResponse(
    @SerializedName("id") var id: Int,
    @SerializedName("city") var city: String,
    @SerializedName("freedom") var freedom: Boolean,
    @SerializedName("host") var host: String,
    @SerializedName("ip") var ip: String,
    @SerializedName("accessLevel") var isPremium: Boolean,
    @SerializedName("isFreedom") val isFreedom: Boolean
)
