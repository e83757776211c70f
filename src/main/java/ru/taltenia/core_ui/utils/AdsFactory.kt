/*
 * Keeps one ad factory per activity class, and inside each factory one banner, interstitial or
 * rewarded builder per numeric id. An id must first be mapped to a string key through register.
 * Each create call then looks up that key and reuses or builds the builder through getBuilder. It
 * then points the builder at the factory's current activity. The activity is held only weakly, so
 * calls made after it has been collected throw.
 */
package ru.taltenia.core_ui.utils

import android.app.Activity
import java.lang.ref.WeakReference
import ru.taltenia.core_ui.utils.builders.BannerBuilder
import ru.taltenia.core_ui.utils.builders.InterstitialBuilder
import ru.taltenia.core_ui.utils.builders.RewardedBuilder

class AdsFactory private constructor(activity: Activity) {
    /**
     * A var, because getInstance swaps in the newest activity when a factory for the same class is
     * reused.
     */
    var activityReference = WeakReference(activity)
    val bannerMap = HashMap<Int, BannerBuilder>()
    val interstitialMap = HashMap<Int, InterstitialBuilder>()
    val rewardedMap = HashMap<Int, RewardedBuilder>()

    companion object {
        // Keyed by canonical class name. Activities whose canonical name is null all share the
        // empty-string tag, and so share one factory.
        val factoryMap = HashMap<String, AdsFactory>()
        // Id-to-key registrations live in the companion, so every factory sees the same ones.
        val adsMap = HashMap<Int, String>()

        // One factory per activity class; a reused factory gets the new activity
        fun getInstance(activity: Activity): AdsFactory {
            val tag = if(activity.javaClass.canonicalName == null) "" else activity.javaClass.canonicalName
            val factory = if (factoryMap.containsKey(tag)) {
                val savedFactory = factoryMap[tag]!!
                savedFactory.activityReference = WeakReference(activity)
                savedFactory
            } else {
                val newFactory = AdsFactory(activity)
                factoryMap[tag!!] = newFactory
                newFactory
            }
            return factory
        }

        fun register(id: Int, key: String) {
            // Registering an id again overwrites its key. A builder already cached for that id
            // keeps its old key, because getBuilder returns the cached instance.
            adsMap[id] = key
        }
    }

    fun createBanner(id: Int): BannerBuilder {
        val key = requireKey(id)
        val builder = getBuilder(id, bannerMap, BannerBuilderCreator(key))
        // This is reassigned on every call, so a builder cached under an earlier activity follows
        // the current one.
        builder.contextReference = WeakReference(requireActivity())
        return builder
    }

    /// interstitials
    fun createInterstitial(id: Int): InterstitialBuilder {
        val key = requireKey(id)
        val builder = getBuilder(id, interstitialMap) { InterstitialBuilder(it, key) }
        builder.contextReference = WeakReference(requireActivity())
        return builder
    }

    fun createRewarded(id: Int): RewardedBuilder {
        val key = requireKey(id)
        val builder = getBuilder(id, rewardedMap) { RewardedBuilder(it, key) }
        builder.contextReference = WeakReference(requireActivity())
        return builder
    }

    /**
     * Builds a builder only the first time an id is requested, passing create the live activity.
     * Later calls return the same instance and ignore create.
     */
    fun <Builder> getBuilder(
        id: Int,
        map: HashMap<Int, Builder>,
        create: (Activity) -> Builder
    ): Builder {
        return if (map.containsKey(id)) {
            map[id]!!
        } else {
            val newBuilder = create(requireActivity())
            map[id] = newBuilder
            newBuilder
        }
    }

    fun requireActivity(): Activity {
        if (activityReference.get() == null)
            // Thrown once the weak reference has been cleared, or immediately if no activity is
            // alive.
            throw IllegalStateException("${AdsFactory::class.java.simpleName} has not activity")

        return activityReference.get()!!
    }

    fun requireKey(id: Int): String {
        // Fails with NullPointerException when register was never called for this id.
        return adsMap[id] ?: throw NullPointerException("Not registered id $id")
    }
}
