/*
 * Holds a purchase's product identifier and its purchase token.
 */
package ru.taltenia.domain.entities.data

data class PurchaseData(
    val productId: String,
    val purchaseToken: String,
)
