// Stand-in for Google Play Billing's BillingClient. The store can't be had here: the client
// connects, lists the subscriptions asked for with plain prices, but no purchase goes through and
// none is owned. Only tests may set `paid`, and then purchases succeed and are remembered, or
// clear `available`, and then the store answers BILLING_UNAVAILABLE as on a device without it.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import java.util.Locale
import java.util.UUID
import org.json.JSONObject

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {

    object SkuType {
        const val SUBS = "subs"
    }

    object BillingResponseCode {
        const val OK = 0
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_ALREADY_OWNED = 7
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        fun enablePendingPurchases() = this

        fun build() = BillingClient(listener)
    }

    var isReady = false
        private set

    /** What this client bought while [paid] was set. */
    private val purchases = mutableListOf<Purchase>()

    fun startConnection(listener: BillingClientStateListener) {
        isReady = available
        listener.onBillingSetupFinished(answer())
    }

    private fun answer() = if (available) BillingResult(BillingResponseCode.OK, "")
        else BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "Billing is not available on this device")

    /**
     * Lists each product whose id ends in a period (e.g. "1w", "1m", "12m") at a plain price per
     * week, month or year of that period; other ids are not offered.
     */
    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        val details = params.skusList.filter { available }.mapNotNull { sku ->
            PERIOD.find(sku)?.destructured?.let { (count, unit) ->
                val price = count.toInt() * PRICES.getValue(unit)
                SkuDetails(sku, String.format(Locale.US, "$%.2f", price))
            }
        }
        listener.onSkuDetailsResponse(answer(), details)
    }

    fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) {
        listener.onQueryPurchasesResponse(answer(), purchases.filter { available })
    }

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val sku = params.skuDetails?.sku
        val owned = purchases.any { JSONObject(it.originalJson).getString("productId") == sku }
        val result = when {
            !paid -> BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "The store is not available")
            owned -> BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED, "Item already owned")
            else -> BillingResult(BillingResponseCode.OK, "")
        }
        val bought = if (result.responseCode == BillingResponseCode.OK) {
            val json = JSONObject()
                .put("productId", sku)
                .put("purchaseToken", UUID.randomUUID().toString())
                .put("purchaseTime", System.currentTimeMillis())
            mutableListOf(Purchase(json.toString())).also { purchases += it }
        } else null
        listener?.onPurchasesUpdated(result, bought)
        return result
    }

    companion object {
        /** Test switch: false (the default) means no purchase succeeds. No app code sets it. */
        @JvmStatic
        var paid = false

        /** Test switch: false (true is the default) makes the store unavailable. No app code sets it. */
        @JvmStatic
        var available = true

        private val PERIOD = Regex("(\\d+)([wmy])$")
        private val PRICES = mapOf("w" to 1.99, "m" to 4.99, "y" to 39.99)

        fun newBuilder(context: Context) = Builder()
    }
}
