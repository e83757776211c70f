/*
 * The outcome of registering a purchase; only SUCCESS counts as success.
 */
package ru.taltenia.domain.enums.premium

enum class PurchaseRegistrationStatus {
    SUCCESS,
    ERROR;

    fun isSuccess(): Boolean = this == SUCCESS
}
