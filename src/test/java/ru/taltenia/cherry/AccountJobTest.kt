package ru.taltenia.cherry

import android.widget.TextView
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.strongswan.android.R
import ru.taltenia.cherry.AppHarness.backend
import ru.taltenia.cherry.AppHarness.screen
import ru.taltenia.cherry.AppHarness.waitUntil
import ru.taltenia.cherry.Screens.await
import ru.taltenia.cherry.AppHarness.errorShown
import ru.taltenia.cherry.Screens.header
import ru.taltenia.cherry.Screens.json
import ru.taltenia.cherry.Screens.menu
import ru.taltenia.cherry.Screens.shown
import ru.taltenia.cherry.Screens.tap
import ru.taltenia.cherry.ui.account.AccountFragment
import ru.taltenia.cherry.ui.connection.ConnectionFragment

/** Job 19: the account screen and log-out. */
@RunWith(RobolectricTestRunner::class)
class AccountJobTest {

    private fun AccountFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun theAccountShowsDevicesAndDaysFromTheBackendAndLogOutUnbinds() {
        val activity = Screens.signedIn("cat@example.com", "secret1")
        // The store is shared with the backend's request threads, so it is edited under its lock,
        // as buyPremium does.
        synchronized(backend.store) {
            backend.store.purchaseAndroid(json("deviceId" to AppHarness.DEVICE_ID, "billingToken" to "t1",
                "subscriptionName" to "com.obvalio.switcherryandroidapp.vpn.1m"))
        }
        activity.menu(R.id.accountMenuItem)
        val account = activity.await<AccountFragment>()
        // Waits until the loaded content is shown before reading any text view.
        waitUntil { account.shown(R.id.scrollView) }

        assertEquals("Devices: 2 of 5", account.text(R.id.devicesText))
        assertEquals("29", account.text(R.id.daysLeftText))
        assertEquals("cat@example.com", account.text(R.id.loginText))
        assertTrue(account.shown(R.id.crownImage))

        account.tap(R.id.logOutText)
        waitUntil { activity.screen() is ConnectionFragment }
        // requests records every call as a method and path string, such as "POST
        // /v1/account/unbind".
        assertTrue(backend.requests.contains("POST /v1/account/unbind"))
        // Unbinding keeps the device record but leaves its user with an empty email.
        assertEquals("", backend.store.device(AppHarness.DEVICE_ID)!!.user.email)
        waitUntil { activity.header() == "Sign in" }
    }

    @Test
    fun offlineTheAccountShowsTheStoredUserAndTheError() {
        val activity = Screens.signedIn("dan@example.com", "secret1")
        // The port is kept so the backend comes back on the address the app already uses through
        // backend.url.
        val port = URI(backend.baseUrl).port
        backend.stop()
        try {
            activity.menu(R.id.accountMenuItem)
            val account = activity.await<AccountFragment>()
            assertEquals("No internet connection", account.errorShown())
            assertEquals("dan@example.com", account.text(R.id.loginText))
            assertTrue(account.shown(R.id.scrollView))
        } finally {
            // Restarting in finally keeps the one shared backend reachable for later tests in the
            // same JVM, even when an assertion fails.
            backend.start(port)
        }
    }
}
