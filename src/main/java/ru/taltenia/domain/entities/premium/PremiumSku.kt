/*
 * Pairs a billing type with a SKU identifier string, compared by value.
 */
package ru.taltenia.domain.entities.premium

import ru.taltenia.domain.enums.premium.BillingType

data class PremiumSku(val billingType: BillingType, val skuId: String)
