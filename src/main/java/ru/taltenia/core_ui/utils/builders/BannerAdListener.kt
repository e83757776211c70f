/*
 * Keeps a BannerBuilder's isAdLoaded in step with banner events. A load sets it and runs the
 * success listener, while a close or a failure clears it so that createAndLoad loads again.
 */
package ru.taltenia.core_ui.utils.builders

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class BannerAdListener(private val builder: BannerBuilder) : AdListener() {

    override fun onAdClicked() {
    }

    override fun onAdClosed() {
        builder.isAdLoaded = false
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        builder.isAdLoaded = false
    }

    override fun onAdLoaded() {
        builder.let {
            it.isAdLoaded = true
            it.onSuccessListener?.invoke()
        }
    }

}
