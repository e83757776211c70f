/*
 * The countries package has a rewarded-ad action and a start-connection action for each mode.
 */
package ru.taltenia.domain.enums.country

enum class CountryModeItem {
    FASTEST,
    FEED_FREEDOM
}
