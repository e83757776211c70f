// Stand-in for Google Mobile Ads' AdListener: the banner's (AdView's) events.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdClicked() {}

    open fun onAdClosed() {}

    open fun onAdFailedToLoad(error: LoadAdError) {}

    open fun onAdLoaded() {}
}
