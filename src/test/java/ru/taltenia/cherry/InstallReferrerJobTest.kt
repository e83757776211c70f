/*
 * Sends the store's install referrer broadcast with a campaign string. It then checks that
 * AppsFlyer's properties and Adjust's stored preferences both end up holding that exact string.
 */
package ru.taltenia.cherry

import android.content.Intent
import com.appsflyer.AppsFlyerProperties
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltenia.cherry.AppHarness.context
import ru.taltenia.cherry.AppHarness.waitUntil

/** Job 24: the install referrer broadcast is handed on to AppsFlyer and Adjust. */
@RunWith(RobolectricTestRunner::class)
class InstallReferrerJobTest {

    @Test
    fun theReferrerBroadcastReachesAppsFlyerAndAdjust() {
        val referrer = "utm_source=store&utm_campaign=spring"
        context.sendBroadcast(Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer))
        // Waits on AppsFlyer only; the Adjust check below reads its preferences at once.
        waitUntil { AppsFlyerProperties.getInstance().getString("AF_REFERRER") != null }

        assertEquals(referrer, AppsFlyerProperties.getInstance().getString("AF_REFERRER"))
        val adjust = context.getSharedPreferences("adjust_preferences", 0).getString("raw_referrers", "")!!
        // Adjust's stored value may hold more than this referrer, so containment is checked, and
        // the stored string is the failure message.
        assertTrue(adjust, adjust.contains(referrer))
    }
}
