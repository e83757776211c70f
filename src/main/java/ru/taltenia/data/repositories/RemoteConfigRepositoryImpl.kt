/*
 * Reads a remote flag from Firebase Remote Config that decides whether to show the rate menu item.
 * Construction sets a 60-second minimum fetch interval and starts an asynchronous
 * fetch-and-activate. Reads made before that fetch finishes see the previously active value.
 */
package ru.taltenia.data.repositories

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import ru.taltenia.core.log
import ru.taltenia.domain.repositories.RemoteConfigRepository

class RemoteConfigRepositoryImpl : RemoteConfigRepository {

    companion object {
        private const val SHOW_RATE_MENU_ITEM_KEY = "show_rate_menu_item"
    }

    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    init
    {
        val settings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(60L)
            .build()

        remoteConfig.setConfigSettingsAsync(settings)

        remoteConfig.fetchAndActivate()
            .addOnCompleteListener {}
            .addOnFailureListener { log(it) }
    }

    /**
     * Firebase returns false when the key has no active or default value.
     */
    override fun isShowRateMenuItem(): Boolean = remoteConfig.getBoolean(SHOW_RATE_MENU_ITEM_KEY)
}
