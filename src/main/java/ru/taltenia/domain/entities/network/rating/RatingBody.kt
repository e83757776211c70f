/*
 * Request body pairing a device ID with a numeric rating; both comment fields may be omitted when
 * constructing it.
 */
package ru.taltenia.domain.entities.network.rating

import com.google.gson.annotations.SerializedName

data class RatingBody(
        @SerializedName("deviceId")
        val deviceId: String,
        @SerializedName("rating")
        val rating: Int,
        @SerializedName("comment")
        val comment: String = "",
        @SerializedName("predefinedComment")
        val predefinedComment: String = ""
)
