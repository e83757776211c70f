/*
 * Gson body for a tariff request whose only content is a prefix.
 */
package ru.taltenia.domain.entities.network.tariff

import com.google.gson.annotations.SerializedName

class TariffsBody {

    companion object {
        private const val DEFAULT_PREFIX: String = "COMMON_ANDROID_AD_"
    }

    /**
     * No constructor sets it, so every instance built in code carries DEFAULT_PREFIX.
     */
    @SerializedName("prefix")
    private val prefix: String = DEFAULT_PREFIX
}
