/*
 * Runs one long scenario for a premium user. It connects, then checks the connection screen, the
 * notification and the scheduled dropper work. It goes on to fix-network, offline and back online,
 * manual disconnect and cancelling a connection under way, and ends with auto-connect on the next
 * start. The steps share the activity field and the live VPN, so their order matters: each
 * disconnect path expects the connection left by the step before. runConnect and
 * runForceDisconnect run the engine activity the app has started, and that is what moves the
 * connection state forward.
 */
package ru.taltenia.cherry

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.work.WorkInfo
import com.google.android.material.navigation.NavigationView
import com.obvalio.switcherryandroidapp.vpn.dagger.Dagger
import com.obvalio.switcherryandroidapp.vpn.ui.disconnect.DisconnectActivity
import com.obvalio.switcherryandroidapp.vpn.workers.ConnectionDropperWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.strongswan.android.R
import org.strongswan.android.data.VpnProfileDataSource
import org.strongswan.android.ui.VpnProfileControlActivity
import ru.taltenia.cherry.AppHarness.backend
import ru.taltenia.cherry.AppHarness.context
import ru.taltenia.cherry.AppHarness.runConnect
import ru.taltenia.cherry.AppHarness.runStartedActivity
import ru.taltenia.cherry.AppHarness.screen
import ru.taltenia.cherry.AppHarness.waitUntil
import ru.taltenia.cherry.ui.connection.ConnectionFragment
import ru.taltenia.cherry.ui.main.MainActivity
import ru.taltenia.cherry.views.connection.ConnectionView
import ru.taltenia.core_ui.extensions.platform.drawableWithFlag
import ru.taltenia.core_ui.views.toggle.ToggleSwitcher
import java.time.Duration
import java.util.Locale

/** Jobs 2-4, 6, 9-11, 13 and 14 for a premium user, from one launch. */
@RunWith(RobolectricTestRunner::class)
class PremiumConnectionJobTest {

    /**
     * Reassigned at the relaunch for auto-connect, so the getters below read whichever activity is
     * newest.
     */
    private lateinit var activity: MainActivity
    /**
     * A getter rather than a stored value, so each access finds the fragment now on screen.
     */
    private val view get() = activity.screen()!!.requireView()
    private fun <T : View> find(id: Int): T = view.findViewById(id)
    /**
     * The assertions below read this as Progress while connecting, Timer when connected and Stub
     * when idle.
     */
    private val state get() = find<ConnectionView>(R.id.connectionView).state
    private val connected get() = state is ConnectionView.State.Timer
    /**
     * Reaches the connection interactor through the app's dependency graph, to read the current
     * server and whether the VPN is up.
     */
    private val interactor get() = Dagger.app.connection.provide().delegate.interactor
    /**
     * Dropper work is tagged with the worker's class name; get() blocks until the query returns.
     */
    private fun dropperWork() = AppHarness.workManager().getWorkInfosByTag(ConnectionDropperWorker::class.java.name).get()
    private fun tapConnect() = find<View>(R.id.smallRingView).performClick()

    /** The engine's FORCE_DISCONNECT that a Stop command started. */
    private fun runForceDisconnect() {
        // A Stop starts the engine's control activity, so the test waits for that start before
        // running it.
        waitUntil { shadowOf(activity.application).peekNextStartedActivity() != null }
        val engine = runStartedActivity(VpnProfileControlActivity::class.java)
        // Confirms that the started activity is the forced disconnect, not another connect.
        assertEquals("org.strongswan.android.action.FORCE_DISCONNECT", engine.intent.action)
    }

    @Test
    fun premiumUserConnectsWatchesAndControlsTheVpn() {
        // Premium is bought on the backend before launch so the first screen already reflects it.
        AppHarness.buyPremium()
        activity = AppHarness.launch()
        // The premium image going away shows that premium status has loaded; a tap before then
        // could take the free path.
        waitUntil { activity.screen() is ConnectionFragment && find<View>(R.id.premiumImage).visibility == View.GONE }

        // Job 2: a premium user connects at once; the engine gets the device's login and password
        tapConnect()
        waitUntil { state is ConnectionView.State.Progress }
        // Runs the pending engine start so the connection actually comes up.
        runConnect()
        waitUntil { connected }
        val server = interactor.getCurrentServer()!!
        // single() fails if connecting left no saved profile or more than one.
        val profile = VpnProfileDataSource(context).run { open(); allVpnProfiles.single().also { close() } }
        assertEquals(AppHarness.DEVICE_ID, profile.username)
        assertEquals(backend.store.device(AppHarness.DEVICE_ID)!!.password, profile.password)
        assertEquals(server.id, profile.localId)
        assertEquals(server.host, profile.gateway)

        // Job 4: chronometer, server, flag, traffic; no hours buttons or countdown for premium
        assertEquals(View.VISIBLE, find<View>(R.id.connectionChronometerView).visibility)
        assertEquals("IP ${server.ip}", find<TextView>(R.id.ipText).text.toString())
        assertEquals(server.city, find<TextView>(R.id.cityText).text.toString())
        // Builds the expected country name from the server's country code in the default locale.
        val country = Locale("", server.countryCode).displayCountry
        assertEquals(country, find<TextView>(R.id.countryText).text.toString())
        assertEquals(context.drawableWithFlag(server.countryCode), shadowOf(find<ImageView>(R.id.countryImage).drawable).createdFromResId)
        assertEquals(View.VISIBLE, find<View>(R.id.trafficGroup).visibility)
        // The traffic text fills in after connecting, so the test waits for the first zero
        // reading.
        waitUntil { find<TextView>(R.id.downloadText).text.toString() == "0 B's" }
        assertEquals("0 B's", find<TextView>(R.id.uploadText).text.toString())
        // Checks for a 200 ms vibration on connect.
        assertEquals(200L, shadowOf(activity.getSystemService(Vibrator::class.java)).milliseconds)
        assertEquals(View.GONE, find<View>(R.id.notProtectedText).visibility)
        assertEquals(View.GONE, find<View>(R.id.hoursGroup).visibility)
        // Job 14: never a banner for premium
        assertEquals(0, find<ViewGroup>(R.id.adContainer).childCount)

        // Job 13: the notification names the place, counts the time and offers to disconnect
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(963)
        assertEquals("org.strongswan.android.CharonVpnService.VPN_STATE_NOTIFICATION", notification.channelId)
        assertEquals("$country, ${server.city} ", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertTrue(notification.extras.getBoolean(Notification.EXTRA_SHOW_CHRONOMETER))
        val action = notification.actions.single()
        assertEquals("Disconnect", action.title)
        assertEquals(DisconnectActivity::class.java.name, shadowOf(action.actionIntent).savedIntent.component!!.className)
        // ... and shows the flag once it is loaded
        waitUntil { shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(963).getLargeIcon() != null }

        // Job 6: the dropper checks again at expiry and, the user still premium, reschedules
        waitUntil { dropperWork().size == 1 }
        // Runs the dropper's delayed work at once instead of waiting out its delay.
        AppHarness.runDelayedWork(ConnectionDropperWorker::class.java)
        waitUntil { dropperWork().count { it.state == WorkInfo.State.ENQUEUED } == 1 }
        // Exactly two states remain: the run that just finished and the next one it scheduled.
        assertEquals(setOf(WorkInfo.State.SUCCEEDED, WorkInfo.State.ENQUEUED), dropperWork().map { it.state }.toSet())

        // Job 9: fix network disconnects and connects again
        find<View>(R.id.fixNetworkContainer).performClick()
        // Fix network first stops the VPN through the engine, and then it reconnects.
        runForceDisconnect()
        runConnect()
        waitUntil { connected }

        // Job 10: losing the network disconnects and shows the offline layout; its return reconnects
        AppHarness.setOnline(false)
        // Going offline brings about the same forced disconnect as a Stop.
        runForceDisconnect()
        waitUntil { !connected && find<View>(R.id.offlineLayout).visibility == View.VISIBLE }
        AppHarness.setOnline(true)
        runConnect()
        waitUntil { connected && find<View>(R.id.offlineLayout).visibility == View.GONE }

        // Job 3: a tap on the chronometer disconnects; the dropper's work is cancelled
        find<View>(R.id.circleView).performClick()
        runForceDisconnect()
        waitUntil { state is ConnectionView.State.Stub }
        assertTrue(dropperWork().none { it.state == WorkInfo.State.ENQUEUED })
        // ... and a tap on the spinning rings cancels a connection under way
        tapConnect()
        waitUntil { state is ConnectionView.State.Progress }
        tapConnect()
        // The state is Stub right after the second tap, before the engine's disconnect is run.
        assertTrue(state is ConnectionView.State.Stub)
        runForceDisconnect()
        // After the disconnect, list processing must report work done. The interactor must then
        // see the VPN down and no further activity must start, so the cancelled connection does
        // not resume.
        assertTrue(AppHarness.runListsProcessing())
        waitUntil { !interactor.isVpnConnected() }
        assertNull(shadowOf(activity.application).peekNextStartedActivity())

        // Job 11: auto-connect saved for a premium user and acted on at the next start
        val menu = find<NavigationView>(R.id.navigationView).menu
        menu.findItem(R.id.autoConnectMenuItem).actionView!!.findViewById<ToggleSwitcher>(R.id.toggleSwitcher).performClick()
        assertTrue(context.getSharedPreferences("Switcherry_Preferences", 0).getBoolean("is_auto_connect", false))
        // Lets 300 ms of delayed main-looper work run before the app is closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        AppHarness.closeApp()
        activity = AppHarness.launch()
        waitUntil { activity.screen() is ConnectionFragment }
        // With auto-connect saved, the relaunch starts the engine with no tap.
        runConnect()
        waitUntil { connected }
    }
}
