/*
 * Walks the three restore screens. The email sends a token. The token screen survives a rotation
 * as a single instance and rejects a wrong token with the backend's message. The new password must
 * be typed the same twice before continue is enabled. At the end the device holds the account's
 * email and the password change request has been sent. The account is first made as if from
 * another device.
 */
package ru.taltenia.cherry

import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.strongswan.android.R
import ru.taltenia.cherry.AppHarness.backend
import ru.taltenia.cherry.AppHarness.screen
import ru.taltenia.cherry.Screens.await
import ru.taltenia.cherry.Screens.enabled
import ru.taltenia.cherry.AppHarness.errorShown
import ru.taltenia.cherry.Screens.menu
import ru.taltenia.cherry.Screens.tap
import ru.taltenia.cherry.Screens.type
import ru.taltenia.cherry.ui.account.AccountFragment
import ru.taltenia.cherry.ui.restore.RestoreFragment
import ru.taltenia.cherry.ui.restore.password.RestorePasswordFragment
import ru.taltenia.cherry.ui.restore.token.RestoreTokenFragment
import ru.taltenia.cherry.ui.sing.SignFragment

/** Job 18: restore the password in three steps and end signed in. */
@RunWith(RobolectricTestRunner::class)
class RestorePasswordJobTest {

    @Test
    fun emailThenTokenThenNewPasswordTwiceSignsIn() {
        Screens.account("bob@example.com", "forgotten")
        val activity = Screens.start()
        activity.menu()
        activity.await<SignFragment>().tap(R.id.tvForgot)
        val restore = activity.await<RestoreFragment>()
        restore.type(R.id.login, "bob@example.com")
        restore.tap(R.id.continueButton)
        activity.await<RestoreTokenFragment>()

        // A rotation keeps the one token screen
        val rotated = AppHarness.recreate()
        val token = rotated.await<RestoreTokenFragment>()
        assertEquals(1, rotated.supportFragmentManager.fragments.count { it is RestoreTokenFragment })
        token.type(R.id.tokenText, "000000")
        token.tap(R.id.continueButton)
        assertEquals("Invalid or expired token", token.errorShown())
        assertTrue(rotated.screen() is RestoreTokenFragment)
        // Types the token the backend store actually issued for this email.
        token.type(R.id.tokenText, backend.store.restoreToken("bob@example.com")!!)
        token.tap(R.id.continueButton)

        val password = rotated.await<RestorePasswordFragment>()
        password.type(R.id.passwordEdit, "remembered")
        password.type(R.id.repPasswordText, "remembered!")
        // A mismatch marks the repeat field with a single-space error, which flags it without any
        // message text.
        assertEquals(" ", password.requireView().findViewById<TextInputLayout>(R.id.ilrepPassword).error)
        assertFalse(password.enabled(R.id.continueButton))
        password.type(R.id.repPasswordText, "remembered")
        // Editing the first field after the two matched must also disable continue, so both fields
        // are compared on each change.
        password.type(R.id.passwordEdit, "remembered?")
        assertFalse(password.enabled(R.id.continueButton))
        password.type(R.id.passwordEdit, "remembered")
        password.tap(R.id.continueButton)

        rotated.await<AccountFragment>()
        assertEquals("bob@example.com", backend.store.device(AppHarness.DEVICE_ID)!!.user.email)
        assertTrue(backend.requests.contains("PUT /v1/account/password/change"))
    }
}
