/*
 * Models an account read by Gson under the SerializedName keys. The access level and payment
 * provider are nested enums, and their companion get operators look up a constant by number or
 * name.
 */
package ru.taltenia.domain.entities

import com.google.gson.annotations.SerializedName
import java.util.Calendar

data class User(
        @SerializedName("accountEmail")
        var email: String,
        @SerializedName("accessLevel")
        val accessLevel: Access,
        @SerializedName("expirationDate")
        val expirationDate: Calendar,
        @SerializedName("updatedAt")
        val updatedAt: Calendar,
        @SerializedName("isInBillingRetryPeriod")
        val isInBillingRetryPeriod: Boolean,
        @SerializedName("paymentProvider")
        var paymentProvider: PaymentProvider

){

    enum class Access(val level: Int){
        USUAL(0), PREMIUM(1);

        companion object {
            /**
             * Access[1] gives PREMIUM, while a level with no constant, such as Access[2], throws
             * NoSuchElementException.
             */
            operator fun get(level: Int): Access = values().first { it.level == level }
            /**
             * Matches the name exactly, with case counted, so Access["premium"] throws.
             */
            operator fun get(name: String): Access = values().first { it.name == name }

        }
    }

    enum class PaymentProvider {
        NONE, VIDEO_AD,  ANDROID;

        companion object{
            // Unknown provider names fall back to NONE
            operator fun get(provider: String): PaymentProvider = values().firstOrNull { it.name.equals(provider, ignoreCase = true) }
                    ?: NONE
        }
    }
}
