/*
 * Checks the premium screen while the billing client stays unpaid. The panel lists three
 * subscriptions with one month preselected at its price. A purchase attempt reports FAILED, posts
 * nothing to the backend and leaves the user on the premium screen, not premium. With billing
 * unavailable, the screen shows the error dialog and an empty list. The availability flag is
 * static, so the After method sets it back to true for later tests.
 */
package ru.taltenia.cherry

import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.obvalio.switcherryandroidapp.vpn.R
import ru.taltenia.cherry.AppHarness.backend
import ru.taltenia.cherry.AppHarness.screen
import ru.taltenia.cherry.AppHarness.waitUntil
import ru.taltenia.cherry.AppHarness.errorShown
import ru.taltenia.cherry.Locations.openPremium
import ru.taltenia.cherry.ui.premium.PremiumFragment
import ru.taltenia.cherry.views.subscription.SubscriptionSelectorView
import ru.taltenia.domain.enums.purchase.PurchaseStatus

/** Job 15: buy premium, with the billing stand-in as it answers (unpaid). */
@RunWith(RobolectricTestRunner::class)
class PremiumJobTest {

    @After
    fun storeBack() {
        BillingClient.available = true
    }

    private fun PremiumFragment.panel() = requireView().findViewById<SubscriptionSelectorView>(R.id.tarifPanel)

    @Test
    fun thePremiumScreenListsTheThreeSubscriptionsAndAnUnpaidPurchaseRegistersNothing() {
        val activity = Locations.start()
        val statuses = mutableListOf<PurchaseStatus>()
        // Subscribes before opening the screen so no status from the purchase is missed.
        Locations.billing.subscribeToPurchaseStatus().subscribe { statuses += it }
        val screen = activity.openPremium()
        val panel = screen.panel()
        waitUntil { panel.subscriptionsList.size == 3 }
        // Compares only the text after each SKU's last dot, in the order the panel lists them.
        assertEquals(listOf("12m", "1m", "1w"), panel.subscriptionsList.map { it.sku.sku.substringAfterLast('.') })
        val chosen = panel.findViewById<View>(R.id.selectedSubscriptionView)
        assertEquals("1 month", chosen.findViewById<TextView>(R.id.timeText).text.toString())
        assertEquals("$4.99", chosen.findViewById<TextView>(R.id.priceText).text.toString())

        screen.requireView().findViewById<View>(R.id.premiumButton).performClick()
        waitUntil { statuses.isNotEmpty() }
        // Exactly one status, FAILED: the unpaid purchase is reported once and nothing else is
        // emitted.
        assertEquals(listOf(PurchaseStatus.FAILED), statuses)
        assertFalse(backend.requests.contains("POST /v1/purchase/android"))
        assertTrue(activity.screen() is PremiumFragment)
        assertFalse(Locations.isPremium())
    }

    @Test
    fun billingUnavailableShowsTheErrorDialog() {
        val activity = Locations.start()
        // Switched off after start but before the screen opens, so it is the premium screen's
        // billing connection that finds billing unavailable.
        BillingClient.available = false
        val screen = activity.openPremium()
        assertEquals(activity.getString(R.string.error_vpn_connection), screen.errorShown())
        assertTrue(screen.panel().subscriptionsList.isEmpty())
    }
}
