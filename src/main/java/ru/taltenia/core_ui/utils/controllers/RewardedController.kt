/*
 * Shows a loaded rewarded ad and passes the earned reward to a listener the caller sets. The base
 * class stores the ad and calls initAdListener, which adds failure and dismiss listeners to the
 * shared mediator; a dismissal drops the stored ad. setOnUserRewarded must be called before show,
 * which throws otherwise.
 */
package ru.taltenia.core_ui.utils.controllers

import android.app.Activity
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import ru.taltenia.core_ui.utils.callbacks.FullScreenContentCallbackMediator

class RewardedController(
    callbackMediator: FullScreenContentCallbackMediator
) : AdController<RewardedAd, RewardedController>(callbackMediator) {

    private var onUserRewardedListener: ((RewardItem) -> Unit)? = null

    override fun initAdListener(ad: RewardedAd) {
        with(callbackMediator){
            // A failure to show only forwards the error and, unlike a dismissal, keeps the stored
            // ad.
            onAdFailedToShowFullScreenContentListeners.add { onFailedToShowListener?.invoke(it) }
            onAdShowedFullScreenContentListeners.add{}
            addOnAdDismissedFullScreenContentListener {
                onDismissedListener?.invoke()
                advertising = null // the dismissed ad is dropped
            }
        }
    }

    /**
     * Set callback [action] when user got the reward
     */
    fun setOnUserRewarded(action: (RewardItem) -> Unit): RewardedController {
        onUserRewardedListener = action
        return this
    }

    override fun show(activity: Activity, ad: RewardedAd) {
        // This is checked before ad.show, so no ad is shown without a reward listener.
        if (onUserRewardedListener == null) throw IllegalArgumentException(
            "You did not set 'onUserRewarded' for RewardedController"
        )
        ad.show(activity) { onUserRewardedListener?.invoke(it) }
    }

    override fun provideController(): RewardedController = this
}
