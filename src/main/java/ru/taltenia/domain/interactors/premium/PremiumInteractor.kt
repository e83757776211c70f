/*
 * Declares the premium purchase contract: prepare what launching a billing flow for a SKU needs,
 * load details for a list of premium SKUs, and watch purchase registration status.
 */
package ru.taltenia.domain.interactors.premium

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails

import io.reactivex.Observable
import io.reactivex.Single

import kotlin.Pair

import ru.taltenia.domain.entities.premium.PremiumSku
import ru.taltenia.domain.entities.premium.PremiumSkuDetails
import ru.taltenia.domain.enums.premium.PurchaseRegistrationStatus

interface PremiumInteractor {
    fun getDataForPurchase(sku: SkuDetails): Pair<BillingClient, BillingFlowParams>
    fun getSubscribesList(premiumSkuList: List<PremiumSku>): Single<List<PremiumSkuDetails>>
    fun subscribeRegistrationPurchaseStatus(): Observable<PurchaseRegistrationStatus>
}
