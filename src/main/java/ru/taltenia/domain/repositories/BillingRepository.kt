/*
 * Declares the billing layer around the Play Billing client: observing purchase status, waiting
 * for the client to connect, loading details for premium SKUs and listing purchased subscriptions.
 */
package ru.taltenia.domain.repositories

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.taltenia.domain.entities.data.PurchaseData
import ru.taltenia.domain.entities.premium.PremiumSku
import ru.taltenia.domain.entities.premium.PremiumSkuDetails
import ru.taltenia.domain.enums.purchase.PurchaseStatus

interface BillingRepository {

    fun subscribeToPurchaseStatus(): Observable<PurchaseStatus>

    /**
     * A Completable, so it signals only that the client connected, or an error.
     */
    fun subscribeToClientConnected(): Completable

    fun getSkuDetails(skus: List<PremiumSku>): Single<List<PremiumSkuDetails>>

    fun getPurchasedSubscriptions(): Single<List<PurchaseData>>

    /**
     * Synchronous: instead of starting a purchase, it returns the BillingClient and
     * BillingFlowParams for one SkuDetails as a pair for the caller to use.
     */
    fun getDataForPurchase(skuDetail: SkuDetails): Pair<BillingClient, BillingFlowParams>
}
