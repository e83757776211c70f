package ru.taltenia.domain.enums.about

/**
 * The order is the order of the About rows: AboutAdapter reads the ordinal.
 */
enum class AboutMenuItem {
    TERMS_OF_SERVICE,
    PRIVACY_POLICY,
    REFUND_POLICY,
    SUBSCRIPTION_INFO
}
