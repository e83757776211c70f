// Stand-in for Google Play Billing's SkuDetailsParams: which products of which type to look up.
package com.android.billingclient.api

class SkuDetailsParams private constructor(val skusList: List<String>, val skuType: String) {

    class Builder {
        private var skusList: List<String> = emptyList()
        private var skuType = BillingClient.SkuType.SUBS

        fun setSkusList(skusList: List<String>) = apply { this.skusList = skusList }

        fun setType(type: String) = apply { skuType = type }

        fun build() = SkuDetailsParams(skusList, skuType)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}
