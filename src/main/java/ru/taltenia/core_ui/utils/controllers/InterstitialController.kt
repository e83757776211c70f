package ru.taltenia.core_ui.utils.controllers

import android.app.Activity
import com.google.android.gms.ads.interstitial.InterstitialAd
import ru.taltenia.core_ui.utils.callbacks.FullScreenContentCallbackMediator

class InterstitialController(
    callbackMediator: FullScreenContentCallbackMediator
) : AdController<InterstitialAd, InterstitialController>(callbackMediator) {

    /**
     * Blocks a second show call while an ad is on screen; it is cleared by the dismiss listener,
     * and by the failed-to-show listener.
     */
    private var isShowing: Boolean = false

    override fun initAdListener(ad: InterstitialAd) {
        with(callbackMediator){
            onAdFailedToShowFullScreenContentListeners.add {
                isShowing = false
                onFailedToShowListener?.invoke(it)
            }
            onAdShowedFullScreenContentListeners.add {}
            // After dismissal advertising is null, so a later show(fragment) only logs until setAd
            // supplies a new ad.
            addOnAdDismissedFullScreenContentListener {
                onDismissedListener?.invoke()
                advertising = null // the dismissed ad is dropped
                isShowing = false
            }
        }
    }

    override fun show(activity: Activity, ad: InterstitialAd) {
        if (!isShowing) {
            isShowing = true
            ad.show(activity)
        }
    }

    override fun provideController(): InterstitialController = this
}
