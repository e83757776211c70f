/*
 * Signs in through Screens, opens the help item from the drawer menu and sends a ticket. It then
 * checks the prefilled email, the confirmation toast and the ticket held in the backend store,
 * which must carry the device id, the email and the issue text.
 */
package ru.taltenia.cherry

import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import org.strongswan.android.R
import ru.taltenia.cherry.AppHarness.backend
import ru.taltenia.cherry.AppHarness.screen
import ru.taltenia.cherry.AppHarness.waitUntil
import ru.taltenia.cherry.Screens.await
import ru.taltenia.cherry.Screens.menu
import ru.taltenia.cherry.Screens.tap
import ru.taltenia.cherry.Screens.type
import ru.taltenia.cherry.ui.connection.ConnectionFragment
import ru.taltenia.cherry.ui.support.SupportFragment

/** Job 20: a support ticket from the drawer's help item. */
@RunWith(RobolectricTestRunner::class)
class SupportJobTest {

    @Test
    fun aTicketWithTheSignedInEmailAndAnIssueReachesTheBackend() {
        val activity = Screens.signedIn("eve@example.com", "secret1")
        activity.menu(R.id.helpMenuItem)
        val support = activity.await<SupportFragment>()
        // The email field must already hold the signed-in account's address; the test never types
        // it.
        assertEquals("eve@example.com", support.requireView().findViewById<EditText>(R.id.emailEdit).text.toString())

        support.type(R.id.issueEdit, "It does not connect")
        support.tap(R.id.sendText)
        // The return to ConnectionFragment marks the send as finished, and only then are the toast
        // and the store read.
        waitUntil { activity.screen() is ConnectionFragment }
        assertEquals("Sent", ShadowToast.getTextOfLatestToast())
        // last() takes the newest ticket the store holds.
        val ticket = backend.store.tickets().last()
        assertEquals(listOf(AppHarness.DEVICE_ID, "eve@example.com", "It does not connect"),
            listOf(ticket.deviceId, ticket.email, ticket.issue))
    }
}
