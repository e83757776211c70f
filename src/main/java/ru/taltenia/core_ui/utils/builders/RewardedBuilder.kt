/*
 * Runs the same load cycle for rewarded ads and RewardedController instances. build creates a
 * controller that shares the mediator, and it loads only when no ad is cached. createAndLoad
 * clears the state left from the previous ad and requests a new one. The result goes through
 * onErrorLoading or onSuccessLoading.
 */
package ru.taltenia.core_ui.utils.builders

import android.content.Context

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

import ru.taltenia.core_ui.utils.controllers.RewardedController

class RewardedBuilder(
    context: Context,
    val key: String
) : AdBuilder<RewardedAd, RewardedBuilder, RewardedController>(context) {

    override fun build(): RewardedController {
        val controller = RewardedController(callbackMediator)
        if (!isAdLoaded)
            // The controller is registered before the load completes, so onSuccessLoading passes
            // it the ad.
            createAndLoad()
        else controller.setAd(advertising!!)
        controllers.add(controller)
        return controller
    }

    override fun createAndLoad() {
        // Cleared before the request, so a build call made during the load does not reuse the
        // previous ad.
        isAdLoaded = false
        callbackMediator.apply {
            onAdDismissedFullScreenListeners.clear()
            onAdFailedToShowFullScreenContentListeners.clear()
            onAdImpressionListeners.clear()
            onAdShowedFullScreenContentListeners.clear()
        }
        RewardedAd.load(requireContext(), key, request, object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                onErrorLoading(loadAdError)
            }

            override fun onAdLoaded(ad: RewardedAd) {
                // Attached before onSuccessLoading adds its dismissal listener, so that listener
                // hears this ad's dismissal.
                ad.fullScreenContentCallback = callbackMediator
                onSuccessLoading(ad)
            }
        })
    }

}
