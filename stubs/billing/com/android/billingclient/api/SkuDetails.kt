// Stand-in for Google Play Billing's SkuDetails: a product the store offers, with its price.
package com.android.billingclient.api

data class SkuDetails(val sku: String, val price: String)
