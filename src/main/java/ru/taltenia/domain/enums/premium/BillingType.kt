/*
 * The periods a subscription can be billed over.
 */
package ru.taltenia.domain.enums.premium

enum class BillingType {
    YEAR,
    MONTH,
    WEEK
}
