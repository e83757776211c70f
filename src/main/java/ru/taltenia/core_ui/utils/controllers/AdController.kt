package ru.taltenia.core_ui.utils.controllers

import android.app.Activity
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdError
import ru.taltenia.core_ui.utils.callbacks.FullScreenContentCallbackMediator
import timber.log.Timber
import java.lang.ref.WeakReference

/**
 * Controller is the concrete subclass itself, so the setters can return it through
 * provideController for chaining.
 */
abstract class AdController<Ad: Any, out Controller: AdController<Ad, Controller>>(
    protected val callbackMediator: FullScreenContentCallbackMediator
) {

    protected var advertising: Ad? = null
    /**
     * Held weakly so a pending auto-show does not keep the activity alive; if it has been
     * collected by the time setAd runs, nothing is shown.
     */
    private var activityWeakReference: WeakReference<Activity>? = null
    private var isAutoShow: Boolean = false

    protected var onFailedToShowListener: ((AdError) -> Unit)? = null
    protected var onDismissedListener: (() -> Unit)? = null

    /**
     * Sets advertising after it is loaded and immediately shows it if auto show was requested.
     */
    internal fun setAd(advertising: Ad) {
        this.advertising = advertising
        // Listeners are registered before any auto-show so the callbacks are in place when the ad
        // is displayed.
        initAdListener(advertising)
        if (isAutoShow) {
            activityWeakReference?.get()?.let {
                if (this.advertising != null) show(it, this.advertising as Ad)
                else Timber.d("Advertising was not loading")
            }
            // The pending request is consumed once, whether or not the activity was still there.
            activityWeakReference = null
            isAutoShow = false
        }
    }

    /**
     * Registers the ad listeners in the callback mediator.
     */
    protected abstract fun initAdListener(ad: Ad)

    /**
     * Advertising displays
     */
    protected abstract fun show(activity: Activity, ad: Ad)

    /**
     * Called when the ad is dismissed
     */
    fun setOnDismissed(action: () -> Unit): Controller {
        onDismissedListener = action
        // If an ad is already set, listeners are registered again now; otherwise setAd registers
        // them later.
        advertising?.let { initAdListener(it) }
        return provideController()
    }

    /**
     * If failed to show ad
     */
    fun setOnFailedToShow(action: (AdError) -> Unit): Controller {
        onFailedToShowListener = action
        advertising?.let { initAdListener(it) }
        return provideController()
    }

    /**
     * Returns generic as [Controller]
     */
    protected abstract fun provideController(): Controller

    /**
     * Show ad in [Activity] scope (uses [Fragment.requireActivity] method).
     */
    fun show(fragment: Fragment) {
        // requireActivity throws if the fragment is not attached. Without a loaded ad this only
        // logs.
        advertising?.let { show(fragment.requireActivity(), it) }
            ?: Timber.d("Advertising was not loading")
    }

    /**
     * Show ad in [Activity] scope (uses [Fragment.requireActivity] method).
     * If [autoShow] is true and no ad is loaded yet, runs [action] and shows the ad once it is set.
     */
    fun show(fragment: Fragment, autoShow: Boolean, action: () -> Unit) {
        // action runs only on the deferred path; with an ad already loaded, or autoShow false, it
        // is not called.
        if (autoShow && advertising == null) {
            activityWeakReference = WeakReference(fragment.requireActivity())
            isAutoShow = true
            action()
        } else show(fragment)
    }
}
