/*
 * Holds the load state shared by the full-screen ad builders. A subclass starts a load in
 * createAndLoad, and the load reports back through onErrorLoading or onSuccessLoading. Those
 * methods update the flags and pass a new ad to every registered controller. When isAutoReload is
 * set, they also schedule the next load.
 */
package ru.taltenia.core_ui.utils.builders

import android.content.Context

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

import java.lang.ref.WeakReference

import ru.taltenia.core_ui.utils.callbacks.FullScreenContentCallbackMediator
import ru.taltenia.core_ui.utils.controllers.AdController

abstract class AdBuilder<Ad : Any, Builder : AdBuilder<Ad, Builder, Controller>, Controller : AdController<Ad, Controller>>(
    var contextReference: WeakReference<Context>
) {

    var advertising: Ad? = null
    /**
     * Counts failures since the last success, and onSuccessLoading resets it to 0. It only grows
     * while isAutoReload is true, because the increment sits inside that check. The sixth failure
     * in a row raises it to 6 and stops retrying.
     */
    var counterErrorLoading = 0
    var isAdLoaded = false
    var onErrorListener: ((loadAdError: LoadAdError) -> Unit)? = null
    /**
     * Filled by the subclasses' build; each controller gets every ad that loads afterwards.
     */
    val controllers = ArrayList<AdController<Ad, Controller>>()
    val callbackMediator = FullScreenContentCallbackMediator()
    val request = AdRequest.Builder().build()

    var isAutoReload = true

    constructor(context: Context) : this(WeakReference(context))

    abstract fun createAndLoad()

    abstract fun build(): Controller

    fun onErrorLoading(error: LoadAdError) {
        isAdLoaded = false
        onErrorListener?.invoke(error)
        // Reload after each of the first five loading errors in a row
        if (isAutoReload) if (++counterErrorLoading <= 5)
            createAndLoad()
    }

    fun onSuccessLoading(advertising: Ad) {
        this.advertising = advertising
        counterErrorLoading = 0
        isAdLoaded = true
        controllers.forEach { it.setAd(advertising) }
        // Load the next ad once the current one is dismissed
        if (isAutoReload)
            // Each subclass's createAndLoad clears the dismissed listeners before it loads, so
            // these listeners do not pile up across reloads.
            callbackMediator.addOnAdDismissedFullScreenContentListener { createAndLoad() }
    }

    /**
     * Throws IllegalStateException once the weakly held context has been collected.
     */
    fun requireContext(): Context = if (contextReference.get() != null)
        contextReference.get()!!
    else throw IllegalStateException("${javaClass.simpleName} has not adView and context")

    /**
     * Returns this builder typed as AdBuilder, so a chained build() call still yields Controller.
     */
    fun setOnError(action: (loadAdError: LoadAdError) -> Unit): AdBuilder<Ad, Builder, Controller> {
        onErrorListener = action
        return this
    }

}
