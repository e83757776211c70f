/*
 * Checks client-side validation of the sign-in, sign-up, restore and support forms, and what the
 * account screen offers a device that is not signed in. Each form marks a bad field with an error
 * on its TextInputLayout and keeps its button disabled until every field is valid. The restore
 * test also shows the backend's message for an unknown email. Every test starts a fresh activity
 * on the connection screen and opens the form through the drawer.
 */
package ru.taltenia.cherry

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.strongswan.android.R
import ru.taltenia.cherry.AppHarness.screen
import ru.taltenia.cherry.AppHarness.waitUntil
import ru.taltenia.cherry.Screens.await
import ru.taltenia.cherry.Screens.enabled
import ru.taltenia.cherry.AppHarness.errorShown
import ru.taltenia.cherry.Screens.menu
import ru.taltenia.cherry.Screens.shown
import ru.taltenia.cherry.Screens.tap
import ru.taltenia.cherry.Screens.type
import ru.taltenia.cherry.ui.account.AccountFragment
import ru.taltenia.cherry.ui.register.RegistrationFragment
import ru.taltenia.cherry.ui.restore.RestoreFragment
import ru.taltenia.cherry.ui.sing.SignFragment
import ru.taltenia.cherry.ui.support.SupportFragment

/**
 * The rules of the account and support forms and the signed-out account screen (jobs 16-20). No
 * test here signs in: the app keeps its user for the whole class.
 */
@RunWith(RobolectricTestRunner::class)
class SignedOutScreensTest {

    /**
     * A single space is how these forms flag a field without message text; null means the field is
     * valid.
     */
    private fun Fragment.error(id: Int) = requireView().findViewById<TextInputLayout>(id).error

    @Test
    fun signInMarksAnEmptyOrInvalidEmailAndAnEmptyPasswordAndStaysDisabled() {
        val activity = Screens.start()
        activity.menu()
        val sign = activity.await<SignFragment>()
        assertFalse(sign.enabled(R.id.btSignIn))

        // The password is filled first, so the button state below depends only on the email.
        sign.type(R.id.password, "secret1")
        sign.type(R.id.login, "ann@")
        assertEquals(" ", sign.error(R.id.ilLogin))
        assertFalse(sign.enabled(R.id.btSignIn))
        // An empty email is marked the same way as a malformed one.
        sign.type(R.id.login, "")
        assertEquals(" ", sign.error(R.id.ilLogin))
        assertFalse(sign.enabled(R.id.btSignIn))

        sign.type(R.id.login, "ann@example.com")
        assertNull(sign.error(R.id.ilLogin))
        assertTrue(sign.enabled(R.id.btSignIn))
        // Clearing the password with a valid email marks the password field and disables the
        // button again.
        sign.type(R.id.password, "")
        assertEquals(" ", sign.error(R.id.passwordLayout))
        assertFalse(sign.enabled(R.id.btSignIn))
    }

    @Test
    fun signUpMarksAnInvalidEmailAndAnEmptyPasswordAndStaysDisabled() {
        val activity = Screens.start()
        activity.menu()
        activity.await<SignFragment>().tap(R.id.tvSignUp)
        val signUp = activity.await<RegistrationFragment>()
        assertFalse(signUp.enabled(R.id.btRegister))

        signUp.type(R.id.password, "mine")
        // The password is already filled, so only the email keeps the button disabled here.
        signUp.type(R.id.login, "new@")
        assertEquals(" ", signUp.error(R.id.ilLogin))
        assertFalse(signUp.enabled(R.id.btRegister))

        signUp.type(R.id.login, "new@example.com")
        assertTrue(signUp.enabled(R.id.btRegister))
        signUp.type(R.id.password, "")
        assertEquals(" ", signUp.error(R.id.passwordLayout))
        assertFalse(signUp.enabled(R.id.btRegister))
    }

    @Test
    fun restoreKeepsAnInvalidEmailDisabledAndShowsTheBackendsMessageForAnUnknownOne() {
        val activity = Screens.start()
        activity.menu()
        activity.await<SignFragment>().tap(R.id.tvForgot)
        val restore = activity.await<RestoreFragment>()
        restore.type(R.id.login, "nobody@")
        assertEquals(" ", restore.error(R.id.ilLogin))
        assertFalse(restore.enabled(R.id.continueButton))

        restore.type(R.id.login, "nobody@example.com")
        restore.tap(R.id.continueButton)
        // The format is valid, so the request reaches the backend; its message for an unknown
        // email is shown and the screen stays.
        assertEquals("No account with this email", restore.errorShown())
        assertTrue(activity.screen() is RestoreFragment)
    }

    @Test
    fun supportMarksAnInvalidEmailAndAnEmptyIssueAndKeepsSendDisabled() {
        val activity = Screens.start()
        activity.menu(R.id.helpMenuItem)
        val support = activity.await<SupportFragment>()
        support.type(R.id.issueEdit, "Slow")
        support.type(R.id.emailEdit, "me@")
        assertEquals(" ", support.error(R.id.emailLayout))
        assertFalse(support.enabled(R.id.sendText))

        support.type(R.id.emailEdit, "me@example.com")
        // Clearing the issue flags it while the now valid email loses its error, so each field is
        // judged on its own.
        support.type(R.id.issueEdit, "")
        assertEquals(" ", support.error(R.id.issueLayout))
        assertNull(support.error(R.id.emailLayout))
        assertFalse(support.enabled(R.id.sendText))
    }

    @Test
    fun theAccountOffersSignInAndPremiumToASignedOutDevice() {
        val activity = Screens.start()
        activity.menu(R.id.accountMenuItem)
        val account = activity.await<AccountFragment>()
        waitUntil { account.shown(R.id.scrollView) }

        // A device that has never signed in counts as one of five devices.
        assertEquals("Devices: 1 of 5", account.requireView().findViewById<TextView>(R.id.devicesText).text.toString())
        // The list follows the ids in order: sign-in and premium are shown, while log-out, days
        // left and the crown are hidden.
        assertEquals(listOf(true, false, false, true, false),
            listOf(R.id.tvSign, R.id.logOutText, R.id.daysLeftGroup, R.id.premiumButton, R.id.crownImage).map { account.shown(it) })
        account.tap(R.id.tvSign)
        activity.await<SignFragment>()
    }
}
