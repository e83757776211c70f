/*
 * Gson maps the welcome reply onto these classes: diKey and forwardedParams may be null, and
 * Attributes nests the subscription list, which may itself be null.
 */
package ru.taltenia.domain.entities.network.welcome

import com.google.gson.annotations.SerializedName

/**
 * Response model for welcome API
 */
data class WelcomeResponse(
    @SerializedName("landingId")
    val landingId: String,
    @SerializedName("shouldShowAcceptPrivacy")
    val shouldShowAcceptPrivacy: Boolean,
    @SerializedName("diKey")
    val diKey: String?,
    @SerializedName("forwardedParams")
    val forwardedParams: String? = null,
    @SerializedName("changeStrategy")
    val changeStrategy: Boolean,
    @SerializedName("attributes")
    val attributes: Attributes
) {
        /**
         * Holds the list read from the JSON key subscription, and is null when that key is absent.
         */
        data class Attributes(
            @SerializedName("subscription")
            val subscriptions: List<String>?
        )
}
