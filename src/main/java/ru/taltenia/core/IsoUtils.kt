/*
 * Maps every ISO country code to its country name in the device's default display language, built
 * once on first use.
 */
package ru.taltenia.core

import java.util.Locale

object IsoUtils {

    val isoCodeMap by lazy {
        Locale.getISOCountries()
            .map { iso ->
                val isoLocale = Locale("", iso)
                val code = isoLocale.country.uppercase(Locale.getDefault())
                code to isoLocale.displayCountry
            }
            .toMap()
    }

}
