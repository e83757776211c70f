package ru.taltenia.cherry

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.ads.AdView
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.strongswan.android.R
import ru.taltenia.cherry.AppHarness.backend
import ru.taltenia.cherry.AppHarness.context
import ru.taltenia.cherry.AppHarness.runConnect
import ru.taltenia.cherry.AppHarness.screen
import ru.taltenia.cherry.AppHarness.waitUntil
import ru.taltenia.cherry.ui.connection.ConnectionFragment
import ru.taltenia.cherry.ui.main.MainActivity
import ru.taltenia.cherry.views.connection.ConnectionView
import ru.taltenia.core_ui.views.toggle.ToggleSwitcher
import java.time.Duration

/** Jobs 2, 5, 11 and 14 for a free user who watches ads, from one launch. */
@RunWith(RobolectricTestRunner::class)
class FreeConnectionJobTest {

    private lateinit var activity: MainActivity
    private val view get() = activity.screen()!!.requireView()
    private fun <T : View> find(id: Int): T = view.findViewById(id)
    private val connected get() = find<ConnectionView>(R.id.connectionView).state is ConnectionView.State.Timer
    private fun adTimeLeft() = backend.store.device(AppHarness.DEVICE_ID)!!.user.expiration - System.currentTimeMillis()
    private fun purchases() = backend.requests.count { it == "POST /v1/purchase/ad" }
    private fun countdown() = find<TextView>(R.id.timerText).text.toString()

    @Test
    fun freeUserBuysAdTimeWithRewardedAds() {
        activity = AppHarness.launch()
        waitUntil { activity.screen() is ConnectionFragment && find<View>(R.id.premiumImage).visibility == View.VISIBLE }

        // Job 2 and 5: a free user connects after the rewarded ad, which buys the first hour
        find<View>(R.id.smallRingView).performClick()
        waitUntil { purchases() == 1 }
        assertEquals("VIDEO_AD", backend.store.device(AppHarness.DEVICE_ID)!!.user.provider)
        assertTrue(adTimeLeft() in Duration.ofMinutes(59).toMillis()..Duration.ofMinutes(60).toMillis())
        runConnect()
        waitUntil { connected }
        // A rotation keeps the one connection screen and shows no ad again
        activity = AppHarness.recreate()
        waitUntil { activity.screen() is ConnectionFragment && connected }
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is ConnectionFragment })

        // Job 14 and 5: the banner, the hours buttons and the countdown show for a connected free user
        waitUntil { countdown().startsWith("00:59:") }
        val banner = find<ViewGroup>(R.id.adContainer).getChildAt(0) as AdView
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals(View.VISIBLE, find<View>(R.id.hoursGroup).visibility)
        assertEquals(View.VISIBLE, find<View>(R.id.timerContainer).visibility)

        // Job 5: +2 h buys two more hours and the countdown follows them
        find<View>(R.id.twoHourButton).performClick()
        waitUntil { purchases() == 2 && countdown().startsWith("02:59:") }
        assertTrue(adTimeLeft() in Duration.ofMinutes(179).toMillis()..Duration.ofMinutes(180).toMillis())

        // Job 11: a free user turns auto-connect on through the rewarded ad
        val menu = find<NavigationView>(R.id.navigationView).menu
        menu.findItem(R.id.autoConnectMenuItem).actionView!!.findViewById<ToggleSwitcher>(R.id.toggleSwitcher).performClick()
        waitUntil { context.getSharedPreferences("Switcherry_Preferences", 0).getBoolean("is_auto_connect", false) }
    }
}
