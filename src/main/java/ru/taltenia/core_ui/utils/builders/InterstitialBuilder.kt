/*
 * Loads interstitial ads through the shared AdBuilder flow for InterstitialController instances.
 * createAndLoad resets the flag and the mediator's listener lists, then starts a load whose
 * callback attaches the mediator and reports the result. build makes a controller on the same
 * mediator and then either hands it the cached ad or starts a load.
 */
package ru.taltenia.core_ui.utils.builders

import android.content.Context

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import ru.taltenia.core_ui.utils.controllers.InterstitialController

class InterstitialBuilder(
    context: Context,
    val key: String
) : AdBuilder<InterstitialAd, InterstitialBuilder, InterstitialController>(context) {

    override fun createAndLoad() {
        // Cleared first, so the ad already shown isn't handed to a controller built meanwhile.
        isAdLoaded = false
        callbackMediator.apply {
            onAdDismissedFullScreenListeners.clear()
            onAdFailedToShowFullScreenContentListeners.clear()
            onAdImpressionListeners.clear()
            onAdShowedFullScreenContentListeners.clear()
        }
        InterstitialAd.load(requireContext(), key, request, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                onErrorLoading(loadAdError)
            }

            override fun onAdLoaded(ad: InterstitialAd) {
                // Set before onSuccessLoading so that the mediator receives this ad's events,
                // including the dismissal that triggers the next load.
                ad.fullScreenContentCallback = callbackMediator
                onSuccessLoading(ad)
            }
        })
    }

    override fun build(): InterstitialController {
        val controller = InterstitialController(callbackMediator)
        if (!isAdLoaded)
            // The controller is added below before the load callback runs, so the loop in
            // onSuccessLoading gives it the ad.
            createAndLoad()
        else controller.setAd(advertising!!)
        controllers.add(controller)
        return controller
    }

}
