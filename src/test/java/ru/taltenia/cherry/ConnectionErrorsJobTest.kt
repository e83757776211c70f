package ru.taltenia.cherry

import android.app.NotificationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.work.WorkInfo
import com.obvalio.switcherryandroidapp.vpn.dagger.Dagger
import com.obvalio.switcherryandroidapp.vpn.workers.ConnectionDropperWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.strongswan.android.R
import org.strongswan.android.data.VpnProfileDataSource
import org.strongswan.android.data.transfer.TransferEvent
import org.strongswan.android.logic.CharonVpnService
import org.strongswan.android.logic.VpnStateService
import org.strongswan.android.ui.VpnProfileControlActivity
import ru.taltenia.cherry.AppHarness.backend
import ru.taltenia.cherry.AppHarness.context
import ru.taltenia.cherry.AppHarness.errorText
import ru.taltenia.cherry.AppHarness.runConnect
import ru.taltenia.cherry.AppHarness.runStartedActivity
import ru.taltenia.cherry.AppHarness.screen
import ru.taltenia.cherry.AppHarness.waitUntil
import ru.taltenia.cherry.ui.connection.ConnectionFragment
import ru.taltenia.cherry.ui.main.MainActivity
import ru.taltenia.cherry.views.connection.ConnectionView
import java.time.Duration

/** Jobs 2, 5 and 6: the end of ad time and what goes wrong on connecting. */
@RunWith(RobolectricTestRunner::class)
class ConnectionErrorsJobTest {

    private lateinit var activity: MainActivity
    private val view get() = activity.screen()!!.requireView()
    private val connected get() = view.findViewById<ConnectionView>(R.id.connectionView).state is ConnectionView.State.Timer
    private val interactor get() = Dagger.app.connection.provide().delegate.interactor
    private fun dropperWork() = AppHarness.workManager().getWorkInfosByTag(ConnectionDropperWorker::class.java.name).get()
    private fun tapConnect() = view.findViewById<View>(R.id.smallRingView).performClick()

    private fun closeError() {
        (activity.screen() as ConnectionFragment).childFragmentManager.fragments.single().requireView()
            .findViewById<View>(R.id.okButton).performClick()
        waitUntil { activity.errorText() == null }
    }

    /** Ad time for the next [millis] (the backend's user changed, the app started again), then connected. */
    private fun adTimeFor(millis: Long): Long {
        val expiry = System.currentTimeMillis() + millis
        synchronized(backend.store) { backend.store.device(AppHarness.DEVICE_ID)!!.user.apply { provider = "VIDEO_AD"; expiration = expiry } }
        AppHarness.closeApp()
        activity = AppHarness.launch()
        waitUntil { activity.screen() is ConnectionFragment && interactor.isFakePremium() }
        // an ad-time user connects at once, buying nothing
        tapConnect()
        runConnect()
        waitUntil { connected && dropperWork().any { it.state == WorkInfo.State.ENQUEUED } }
        assertTrue(backend.requests.none { it.startsWith("POST /v1/purchase") })
        return expiry
    }

    private fun runEngine(action: String) {
        waitUntil { shadowOf(activity.application).peekNextStartedActivity() != null }
        assertEquals(action, runStartedActivity(VpnProfileControlActivity::class.java).intent.action)
    }

    @Test
    fun adTimeEndsTheVpnAndConnectionFailuresShowTheirError() {
        activity = AppHarness.launch()
        waitUntil { activity.screen() is ConnectionFragment }

        // Job 5: ad time that runs out in front of the user: the countdown stops the VPN at zero
        adTimeFor(15_000)
        waitUntil { view.findViewById<TextView>(R.id.timerText).text.startsWith("00:00:") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        runEngine("org.strongswan.android.action.FORCE_DISCONNECT")
        waitUntil { !connected }

        // Job 6: at the end of the ad time the dropper's check stops the engine
        val expiry = adTimeFor(15_000)
        Thread.sleep(expiry - System.currentTimeMillis() + 10)
        AppHarness.runDelayedWork(ConnectionDropperWorker::class.java)
        waitUntil { shadowOf(activity.application).peekNextStartedService() != null }
        val stop = shadowOf(activity.application).peekNextStartedService()
        assertEquals("org.strongswan.android.CharonVpnService.DISCONNECT", stop.action)
        AppHarness.runStartedService(CharonVpnService::class.java)
        waitUntil { !connected && !interactor.isVpnConnected() }
        assertTrue(dropperWork().none { it.state == WorkInfo.State.ENQUEUED })

        // Offline: the Stop that the loss sends reports the lost network; the connect button shows
        // the no-internet dialog and starts nothing
        AppHarness.setOnline(false)
        runEngine("org.strongswan.android.action.FORCE_DISCONNECT")
        waitUntil { activity.errorText() == "No internet connection" }
        closeError()
        tapConnect()
        waitUntil { activity.errorText() == "No internet connection" }
        closeError()
        AppHarness.setOnline(true)
        waitUntil { view.findViewById<View>(R.id.offlineLayout).visibility == View.GONE }
        assertTrue(!AppHarness.runListsProcessing())

        // Every server down: the rewarded ad buys the hour, then three rounds of pings end in the error
        (1..12).forEach { backend.markDown(it) }
        tapConnect()
        var runs = 0
        waitUntil { if (AppHarness.runListsProcessing()) runs++; activity.errorText() != null }
        assertEquals(4, runs)
        assertEquals("Vpn connection error", activity.errorText())
        assertNull(shadowOf(activity.application).peekNextStartedActivity())
        closeError()
        (1..12).forEach { backend.markDown(it, it == 8 || it == 12) }

        // An engine error black-lists the server, shows the error, stops the VPN and offers a retry
        tapConnect()
        runConnect()
        waitUntil { connected }
        val failed = interactor.getCurrentServer()!!
        val profile = VpnProfileDataSource(context).run { open(); allVpnProfiles.single().also { close() } }
        fun engineError(error: VpnStateService.ErrorState) = CharonVpnService.report(context, TransferEvent(profile.localId,
            TransferEvent.Status.ERROR, profile.uuid.toString(), profile.name, "Error", TransferEvent.Action.RETRY, externalError = error))
        // ... but an IKE alert alone is no error
        engineError(VpnStateService.ErrorState.IKE_ALERT_RECEIVED)
        waitUntil { shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(963).actions.single().title == "Retry" }
        assertTrue(connected && activity.errorText() == null)
        assertNull(shadowOf(activity.application).peekNextStartedActivity())
        engineError(VpnStateService.ErrorState.UNREACHABLE)
        waitUntil { activity.errorText() == "Vpn connection error" }
        val retry = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(963).actions.single()
        assertEquals("Retry", retry.title)
        val retryIntent = shadowOf(retry.actionIntent).savedIntent
        assertEquals("org.strongswan.android.action.START_PROFILE", retryIntent.action)
        assertEquals(profile.uuid.toString(), retryIntent.getStringExtra("org.strongswan.android.VPN_PROFILE_ID"))
        runEngine("org.strongswan.android.action.FORCE_DISCONNECT")
        waitUntil { !connected }
        closeError()
        tapConnect()
        runConnect()
        waitUntil { connected }
        assertNotEquals(failed.id, interactor.getCurrentServer()!!.id)

        // The user refusing the system's VPN prompt shows the error and leaves the VPN off
        CharonVpnService.report(context, TransferEvent(-1, TransferEvent.Status.PREPARE_VPN_CANCEL, null, null, "", null))
        waitUntil { activity.errorText() == "Vpn connection error" && !connected }
    }
}
