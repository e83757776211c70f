package ru.taltenia.core_ui.utils.builders

import android.content.Context

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

import java.lang.ref.WeakReference

class BannerBuilder constructor(
    context: Context,
    val key: String
) {

    var onSuccessListener: (() -> Unit)? = null
    /**
     * The AdView is created at once from the context and held weakly, like the context.
     */
    var adViewReference = WeakReference(AdView(context))
    var contextReference = WeakReference(context)
    val request = AdRequest.Builder().build()
    var size = AdSize.FULL_BANNER
    /**
     * Updated by BannerAdListener from ad lifecycle events.
     */
    var isAdLoaded = false

    fun setOnSuccessListener(action: () -> Unit): BannerBuilder {
        onSuccessListener = action
        return this
    }

    fun setSize(size: AdSize): BannerBuilder {
        this.size = size
        return this
    }

    /**
     * Loads the banner unless it is already loaded and returns its view; a collected view is made
     * again from the current context.
     */
    fun createAndLoad(): AdView {
        val adView = adViewReference.get() ?: AdView(contextReference.get()!!).also {
            adViewReference = WeakReference(it)
            isAdLoaded = false
        }
        if (!isAdLoaded) adView.apply {
            adUnitId = key
            adSize = size
            adListener = BannerAdListener(this@BannerBuilder)
            loadAd(request)
        }
        return adView
    }

}
