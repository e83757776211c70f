package com.obvalio.switcherryandroidapp.vpn

import android.app.Application

import androidx.work.Configuration

import com.google.firebase.FirebaseApp
import com.obvalio.switcherryandroidapp.vpn.dagger.Dagger
import com.obvalio.switcherryandroidapp.vpn.utils.log.CrashlyticsTree

import ru.taltenia.core_ui.utils.AdsFactory
import ru.taltenia.domain.entities.config.AppConfig

import timber.log.Timber

/**
 * Starts what the code reads before its first screen: Firebase (options from the app's own
 * resources), the Dagger graph, the ad units and the Crashlytics log tree. WorkManager starts on
 * demand with its default configuration, on any host.
 */
class VpnApplication : Application(), Configuration.Provider {

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        Dagger.init(this, AppConfig())
        AD_UNITS.forEach { (id, unit) -> AdsFactory.register(id, unit) }
        Timber.plant(CrashlyticsTree())
    }

    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    companion object {
        /** The ad ids the screens ask for: 1 banner, 2 and 3 interstitial, 4, 5 and 6 rewarded. */
        private val AD_UNITS = (1..6).associateWith { id -> "ad-unit-$id" }
    }
}
