// Stand-in for Google Play Billing's Purchase: the store's JSON record of one purchase.
package com.android.billingclient.api

class Purchase(val originalJson: String)
