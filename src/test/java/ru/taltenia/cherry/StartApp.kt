package ru.taltenia.cherry

import android.widget.TextView
import com.obvalio.switcherryandroidapp.vpn.dagger.Dagger
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.strongswan.android.R
import ru.taltenia.cherry.AppHarness.screen
import ru.taltenia.cherry.ui.connection.ConnectionFragment

/**
 * The start command (README): the app as its host runs it here, on Robolectric, against the
 * backend stand-in. Prints the screen it got to and what it lists. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        println("Backend stand-in at ${AppHarness.backend.baseUrl}")
        val activity = AppHarness.launch(syncWork = false)
        println("Started ${activity.javaClass.simpleName}, showing ${activity.screen()?.javaClass?.simpleName}")
        AppHarness.waitUntil { activity.screen() is ConnectionFragment }
        val view = activity.screen()!!.requireView()
        println("Screen: ${activity.screen()!!.javaClass.simpleName}")
        for (id in listOf(R.id.notProtectedText, R.id.fastestServerTitle, R.id.countryText, R.id.versionText))
            println("  ${activity.resources.getResourceEntryName(id)}: ${view.findViewById<TextView>(id).text}")
        val countries = Dagger.app.country.provide().delegate.interactor.getCountries()
        println("Countries available: ${countries.joinToString { it.code + if (it.isPremium) " (premium)" else "" }}")
    }
}
