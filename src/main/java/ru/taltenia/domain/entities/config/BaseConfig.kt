/*
 * Partial ApplicationConfig that picks tariff keys from its private constants by flavour;
 * subclasses supply the flavour and the remaining interface members.
 */
package ru.taltenia.domain.entities.config

import ru.taltenia.domain.enums.Flavour

abstract class BaseConfig : ApplicationConfig {

    abstract val flavour: Flavour

    override fun getTariffKey(hours: Int): String {
        return if (flavour == Flavour.PRODUCTION) when (hours) {
            1 -> AD_1_HOUR
            2 -> AD_2_HOUR
            else -> throw IllegalArgumentException("unknown tariff for hours = $hours")
        } else when (hours) {
            // Non-production flavours map the same inputs to short tariffs, so hours = 2 gives the
            // 15-minute key; values other than 1 or 2 throw.
            1 -> AD_5_MINUTES
            2 -> AD_15_MINUTES
            else -> throw IllegalArgumentException("unknown tariff for hours = $hours")
        }
    }

    companion object {
        private const val AD_5_MINUTES = "COMMON_ANDROID_AD_5_MIN"
        private const val AD_15_MINUTES = "COMMON_ANDROID_AD_15_MIN"
        private const val AD_2_HOUR = "COMMON_ANDROID_AD_2_HOUR"
        private const val AD_1_HOUR = "COMMON_ANDROID_AD_1_HOUR"
    }
}
