/*
 * Drives a paid purchase end to end. The billing client's static paid flag is switched on, the
 * premium screen is opened, and one of the three subscriptions is chosen and bought. The test then
 * checks that the purchase was posted and that the backend gives the user an ANDROID provider and
 * a long expiry. A relaunch must post the owned purchase again. The paid flag is process-wide
 * static state, so the After method turns it off for later tests.
 */
package ru.taltenia.cherry

import android.view.View
import com.android.billingclient.api.BillingClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.obvalio.switcherryandroidapp.vpn.R
import ru.taltenia.cherry.AppHarness.backend
import ru.taltenia.cherry.AppHarness.screen
import ru.taltenia.cherry.AppHarness.waitUntil
import ru.taltenia.cherry.ui.connection.ConnectionFragment
import ru.taltenia.cherry.Locations.openPremium
import ru.taltenia.cherry.views.subscription.SubscriptionSelectorView

/** Job 15 with the billing stand-in set to paid (by this test alone). */
@RunWith(RobolectricTestRunner::class)
class PaidPurchaseTest {

    @After
    fun unpaid() {
        BillingClient.paid = false
    }

    /**
     * Counts purchase posts so the test can tell the first registration (1) from the one made
     * again on relaunch (2).
     */
    private fun posted() = backend.requests.count { it == "POST /v1/purchase/android" }

    @Test
    fun aPaidPurchaseIsPostedMakesTheUserPremiumClosesTheScreenAndIsRegisteredAgainWhenBillingConnects() {
        BillingClient.paid = true
        val activity = Locations.start()
        val screen = activity.openPremium()
        val panel = screen.requireView().findViewById<SubscriptionSelectorView>(R.id.tarifPanel)
        // The list loads asynchronously, so a click before all three entries arrive could find
        // nothing to choose.
        waitUntil { panel.subscriptionsList.size == 3 }
        panel.findViewById<View>(R.id.subscriptionView1).performClick()
        screen.requireView().findViewById<View>(R.id.premiumButton).performClick()

        waitUntil { activity.screen() is ConnectionFragment && Locations.isPremium() }
        assertEquals(1, posted())
        val user = backend.store.device(AppHarness.DEVICE_ID)!!.user
        assertEquals("ANDROID", user.provider)
        // 300 days in milliseconds is 25,920,000,000, so the expiry must lie at least that far
        // past the present.
        assertTrue(user.expiration > System.currentTimeMillis() + 300L * 24 * 3600 * 1000)

        // the next start registers the owned purchase again once billing has connected
        AppHarness.launch()
        waitUntil { posted() == 2 }
    }
}
