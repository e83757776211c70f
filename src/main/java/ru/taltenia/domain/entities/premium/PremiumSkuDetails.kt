/*
 * Pairs a billing type with the Play Billing library's SkuDetails object.
 */
package ru.taltenia.domain.entities.premium

import com.android.billingclient.api.SkuDetails
import ru.taltenia.domain.enums.premium.BillingType

data class PremiumSkuDetails(val billingType: BillingType, val sku: SkuDetails)
