/*
 * Signs in from the drawer header to an account first made as if from another device. A wrong
 * password shows the backend's message and keeps the sign-in screen. The right one opens the
 * account screen, gives the device the account's email and updates the drawer header.
 */
package ru.taltenia.cherry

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
import ru.taltenia.cherry.Screens.menu
import ru.taltenia.cherry.Screens.tap
import ru.taltenia.cherry.Screens.type
import ru.taltenia.cherry.ui.account.AccountFragment
import ru.taltenia.cherry.ui.sing.SignFragment

/** Job 16: sign in from the drawer header. */
@RunWith(RobolectricTestRunner::class)
class SignInJobTest {

    @Test
    fun signInWithTheRightPasswordOpensTheAccountAndAWrongOneShowsTheBackendsMessage() {
        Screens.account("ann@example.com", "secret1")
        val activity = Screens.start()
        activity.menu()
        val sign = activity.await<SignFragment>()

        sign.type(R.id.login, "ann@example.com")
        sign.type(R.id.password, "wrong")
        sign.tap(R.id.btSignIn)
        assertEquals("Wrong password", sign.errorShown())
        assertTrue(activity.screen() is SignFragment)

        sign.type(R.id.password, "secret1")
        sign.tap(R.id.btSignIn)
        activity.await<AccountFragment>()
        assertEquals("ann@example.com", backend.store.device(AppHarness.DEVICE_ID)!!.user.email)
        // The header changes asynchronously after sign-in, so the test waits for it rather than
        // reading it once.
        waitUntil { activity.header() == "ann@example.com" }
    }
}
