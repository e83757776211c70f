package ru.taltenia.cherry

import android.view.View
import com.obvalio.switcherryandroidapp.vpn.services.ConnectionTileButtonService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.strongswan.android.R
import ru.taltenia.cherry.AppHarness.screen
import ru.taltenia.cherry.AppHarness.waitUntil
import ru.taltenia.cherry.ui.connection.ConnectionFragment
import ru.taltenia.cherry.ui.main.MainActivity
import ru.taltenia.cherry.ui.premium.PremiumFragment
import java.io.File

/** Jobs 2 and 12 for a free user whom the backend offers no server. */
@RunWith(RobolectricTestRunner::class)
class NoServerJobTest {

    @Test
    fun freeUserWithNoServerIsOfferedPremium() {
        val servers = File.createTempFile("servers", ".json").apply { writeText("{}"); deleteOnExit() }
        System.setProperty("backend.servers", servers.path)
        val activity = AppHarness.launch()
        waitUntil { activity.screen() is ConnectionFragment }

        // Job 12: a tap on the tile of a user with neither premium nor ad time opens the app
        val tile = Robolectric.buildService(ConnectionTileButtonService::class.java).create().get()
        tile.onStartListening()
        tile.onClick()
        waitUntil { shadowOf(activity.application).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity.application).nextStartedActivity.component!!.className)

        // Job 2: the connect button opens the premium screen, without an ad
        activity.screen()!!.requireView().findViewById<View>(R.id.smallRingView).performClick()
        waitUntil { activity.screen() is PremiumFragment }
        assertTrue(AppHarness.backend.requests.none { it.contains("/v1/purchase") || it.contains("/v1/tariff") })
    }
}
