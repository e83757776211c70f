/*
 * Renaming a constant changes its URL, because AppConfig.getLink appends the name.
 */
package ru.taltenia.domain.enums.link

enum class Link {
    Facebook,
    Twitter,
    Instagram,
    TermsOfService,
    PrivacyPolicy,
    RefundPolicy,
    SubscriptionInfo
}
