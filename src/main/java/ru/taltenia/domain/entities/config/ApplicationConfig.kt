/*
 * Config contract: tariff key per hour count, base URL, links per Link type, and application mode.
 */
package ru.taltenia.domain.entities.config

import ru.taltenia.domain.enums.ApplicationMode
import ru.taltenia.domain.enums.link.Link

interface ApplicationConfig {
    fun getTariffKey(hours: Int): String

    fun getBaseUrl(): String

    fun getLink(type: Link): String

    fun getApplicationMode(): ApplicationMode
}
