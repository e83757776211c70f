// Stand-in for Google Mobile Ads' FullScreenContentCallback: the events of a shown interstitial
// or rewarded ad.
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}

    open fun onAdFailedToShowFullScreenContent(e: AdError) {}

    open fun onAdImpression() {}

    open fun onAdShowedFullScreenContent() {}
}

/**
 * The stand-in's full-screen ads are shown, seen and closed at once: on the main looper, after
 * the current message, as the real ones answer after show() returns.
 */
internal fun FullScreenContentCallback?.showAndDismiss(whileShown: () -> Unit = {}) {
    Handler(Looper.getMainLooper()).post {
        this?.onAdShowedFullScreenContent()
        this?.onAdImpression()
        whileShown()
        this?.onAdDismissedFullScreenContent()
    }
}
