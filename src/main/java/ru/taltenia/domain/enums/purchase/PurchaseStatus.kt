/*
 * Two-valued outcome of a purchase; @Keep stops code shrinking from removing or renaming it.
 */
package ru.taltenia.domain.enums.purchase

import androidx.annotation.Keep

@Keep
enum class PurchaseStatus {
    SUCCESS,
    FAILED
}
