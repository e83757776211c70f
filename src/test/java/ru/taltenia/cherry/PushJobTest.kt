/*
 * Checks the push token rules. A token given before the device is registered is not sent. The
 * app's start and registration then deliver it, and a later token replaces it on the backend.
 */
package ru.taltenia.cherry

import android.provider.Settings
import com.obvalio.switcherryandroidapp.vpn.services.PushService
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.taltenia.cherry.AppHarness.backend
import ru.taltenia.cherry.AppHarness.context
import ru.taltenia.cherry.AppHarness.waitUntil

/** Job 23: the push token reaches the backend once the device has a password. */
@RunWith(RobolectricTestRunner::class)
class PushJobTest {

    private fun pushToken() = backend.store.pushToken(AppHarness.DEVICE_ID)

    @Test
    fun aNewTokenIsSentOnceTheDeviceIsRegistered() {
        backend // up before the app's network objects are made
        // Sets the Android ID so the app's device id matches the one the backend store is queried
        // by.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, AppHarness.DEVICE_ID)
        val service = Robolectric.buildService(PushService::class.java).create().get()
        service.onNewToken("token-1")
        // A wait that is always true just lets pending work run, so the check below would see any
        // request the token caused.
        waitUntil { true }
        assertFalse(backend.requests.contains("POST /v1/registration/pushToken"))

        Screens.start()
        waitUntil { pushToken() == "token-1" }

        service.onNewToken("token-2")
        waitUntil { pushToken() == "token-2" }
    }
}
