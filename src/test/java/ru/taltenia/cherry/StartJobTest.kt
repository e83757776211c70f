/*
 * Launches the app through AppHarness three times and checks the recorded request lines and the
 * shared preferences after each launch. The first start registers the device, loads servers and
 * posts welcome and install once. A second start registers again without repeating those two
 * posts. The offline launch must come last, because backend.stop() is not undone in this method.
 */
package ru.taltenia.cherry

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltenia.cherry.AppHarness.backend
import ru.taltenia.cherry.AppHarness.screen
import ru.taltenia.cherry.AppHarness.waitUntil
import ru.taltenia.cherry.ui.connection.ConnectionFragment

/** Job 1: start and device bootstrap. */
@RunWith(RobolectricTestRunner::class)
class StartJobTest {

    /**
     * The counts match exact method-and-path strings, so a changed path in the app gives a count
     * of zero rather than a partial match.
     */
    private fun welcomes() = backend.requests.count { it == "POST /v1/welcome" }
    private fun installs() = backend.requests.count { it == "POST /v1/webhook/install" }

    @Test
    fun startRegistersTheDeviceLoadsServersAndShowsTheConnectionScreen() {
        val activity = AppHarness.launch()
        // This waits for both conditions, since the install post may still be pending when the
        // fragment is already showing.
        waitUntil { activity.screen() is ConnectionFragment && installs() == 1 }

        val prefs = AppHarness.context.getSharedPreferences("Switcherry_Preferences", 0)
        assertEquals(backend.store.device(AppHarness.DEVICE_ID)!!.password, prefs.getString("password", null))
        assertTrue(backend.requests.contains("GET /v2/vpnserver"))
        assertEquals(1, welcomes())
        // The is_first_launch preference defaults to true when it is absent, so this waits until
        // the app has written false.
        waitUntil { !prefs.getBoolean("is_first_launch", true) }

        // the next start registers again but posts no welcome or install
        val again = AppHarness.launch()
        waitUntil { again.screen() is ConnectionFragment && backend.requests.count { it == "POST /v2/registration" } == 2 }
        assertEquals(1, welcomes())
        assertEquals(1, installs())

        // with the backend unreachable the app still reaches the connection screen
        backend.stop()
        val offline = AppHarness.launch()
        waitUntil { offline.screen() is ConnectionFragment }
    }
}
