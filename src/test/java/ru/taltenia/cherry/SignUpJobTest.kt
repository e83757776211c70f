/*
 * Signs up from the sign-in screen. An email that is already taken is refused with the backend's
 * message and leaves the device's email empty. A new email then opens the account screen and
 * becomes the device's email. In between, the loading dialog is shown and hidden back to back, and
 * the test checks that hiding it before its pending add has run still leaves no dialog.
 */
package ru.taltenia.cherry

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.strongswan.android.R
import com.obvalio.switcherryandroidapp.vpn.ui.dialogs.LoadingDialog
import ru.taltenia.cherry.AppHarness.backend
import ru.taltenia.cherry.AppHarness.errorShown
import ru.taltenia.cherry.AppHarness.screen
import ru.taltenia.cherry.AppHarness.waitUntil
import ru.taltenia.cherry.Screens.await
import ru.taltenia.cherry.Screens.menu
import ru.taltenia.cherry.Screens.tap
import ru.taltenia.cherry.Screens.type
import ru.taltenia.cherry.ui.account.AccountFragment
import ru.taltenia.cherry.ui.register.RegistrationFragment
import ru.taltenia.cherry.ui.sing.SignFragment

/** Job 17: sign up from the sign-in screen. */
@RunWith(RobolectricTestRunner::class)
class SignUpJobTest {

    /**
     * Counts sign-up requests so the test can wait for the refusal to come back before it reads
     * the error.
     */
    private fun signUps() = backend.requests.count { it == "POST /v1/account" }

    @Test
    fun aTakenEmailIsRefusedAndANewOneOpensTheAccount() {
        Screens.account("taken@example.com", "secret1")
        val activity = Screens.start()
        activity.menu()
        activity.await<SignFragment>().tap(R.id.tvSignUp)
        val signUp = activity.await<RegistrationFragment>()

        signUp.type(R.id.login, "taken@example.com")
        signUp.type(R.id.password, "mine")
        signUp.tap(R.id.btRegister)
        waitUntil { signUps() == 1 }
        assertEquals("This email is already taken", signUp.errorShown())
        assertTrue(activity.screen() is RegistrationFragment)
        // A loading dialog hidden before its add has run doesn't stay on screen
        signUp.showLoadingDialog()
        signUp.hideLoadingDialog()
        // Lets the queued fragment transactions run before checking that no loading dialog
        // remains.
        waitUntil { true }
        assertTrue(signUp.childFragmentManager.fragments.none { it is LoadingDialog })
        assertEquals("", backend.store.device(AppHarness.DEVICE_ID)!!.user.email)

        // The password typed earlier is kept, so only the email changes.
        signUp.type(R.id.login, "new@example.com")
        signUp.tap(R.id.btRegister)
        activity.await<AccountFragment>()
        assertEquals("new@example.com", backend.store.device(AppHarness.DEVICE_ID)!!.user.email)
    }
}
