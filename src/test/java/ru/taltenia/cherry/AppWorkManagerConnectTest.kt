/*
 * Drives a premium user from launch through a tap on the connect ring to the connected timer
 * state. It then reads the ping result work by its tag to show that the work ran to success.
 */
package ru.taltenia.cherry

import android.view.View
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.obvalio.switcherryandroidapp.vpn.workers.PingResultWorker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.strongswan.android.R
import ru.taltenia.cherry.AppHarness.screen
import ru.taltenia.cherry.AppHarness.waitUntil
import ru.taltenia.cherry.ui.connection.ConnectionFragment
import ru.taltenia.cherry.views.connection.ConnectionView

/** Job 2 on the WorkManager the app starts itself: the ping workers run on its own threads. */
@RunWith(RobolectricTestRunner::class)
class AppWorkManagerConnectTest {

    @Test
    fun aPremiumConnectReachesTheConnectedStateThroughTheAppsOwnWorkManager() {
        AppHarness.buyPremium()
        // Passes syncWork = false, where the other launches in these tests pass nothing.
        val activity = AppHarness.launch(syncWork = false)
        // A lambda, so each use looks up the fragment shown at that moment, not one captured
        // before navigation.
        val view = { activity.screen()!!.requireView() }
        // A GONE crown marks the premium user; a free user sees it VISIBLE.
        waitUntil { activity.screen() is ConnectionFragment && view().findViewById<View>(R.id.premiumImage).visibility == View.GONE }
        view().findViewById<View>(R.id.smallRingView).performClick()
        AppHarness.runConnect()
        waitUntil { view().findViewById<ConnectionView>(R.id.connectionView).state is ConnectionView.State.Timer }
        val results = WorkManager.getInstance(activity).getWorkInfosByTag(PingResultWorker::class.java.name).get()
        // Comparing whole lists demands exactly one tagged work item, and it must be SUCCEEDED.
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), results.map { it.state })
    }
}
