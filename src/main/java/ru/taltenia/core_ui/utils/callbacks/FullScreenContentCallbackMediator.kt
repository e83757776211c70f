package ru.taltenia.core_ui.utils.callbacks

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * It is mediator class that helps associate [FullScreenContentCallback] with [AdController]
 */
class FullScreenContentCallbackMediator: FullScreenContentCallback() {

    /**
     * Listeners are added here and cleared by the builders before each load. Each override below
     * runs every registered listener in the order they were added, so registering twice means
     * being called twice; the dismiss listeners run from a copy, as one of them reloads and clears
     * the list.
     */
    val onAdFailedToShowFullScreenContentListeners = mutableListOf<(AdError) -> Unit>()
    val onAdShowedFullScreenContentListeners = mutableListOf<() -> Unit>()
    val onAdDismissedFullScreenListeners = mutableListOf<() -> Unit>()
    val onAdImpressionListeners = mutableListOf<() -> Unit>()

    fun addOnAdDismissedFullScreenContentListener(action: () -> Unit) {
        onAdDismissedFullScreenListeners.add(action)
    }

    /**
     * The listener lists are plain fields, so any holder of this mediator can add to them.
     */
    override fun onAdDismissedFullScreenContent() {
        onAdDismissedFullScreenListeners.toList().forEach { it() }
    }

    override fun onAdFailedToShowFullScreenContent(e: AdError) {
        onAdFailedToShowFullScreenContentListeners.forEach { it(e) }
    }

    override fun onAdImpression() {
        onAdImpressionListeners.forEach { it() }
    }

    override fun onAdShowedFullScreenContent() {
        onAdShowedFullScreenContentListeners.forEach { it() }
    }
}
