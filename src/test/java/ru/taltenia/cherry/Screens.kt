package ru.taltenia.cherry

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonObject
import com.google.gson.Gson
import com.google.gson.JsonParser
import org.strongswan.android.R
import ru.taltenia.cherry.AppHarness.backend
import ru.taltenia.cherry.AppHarness.screen
import ru.taltenia.cherry.AppHarness.waitUntil
import ru.taltenia.cherry.ui.connection.ConnectionFragment
import ru.taltenia.cherry.ui.main.MainActivity

/** What a person does on the app's screens in the account, support and about tests. */
object Screens {

    /** The connection screen of a freshly launched app. */
    fun start(): MainActivity = AppHarness.launch().also { a -> waitUntil { a.screen() is ConnectionFragment } }

    fun MainActivity.navigation(): NavigationView = supportFragmentManager.fragments
        .first { it is ConnectionFragment }.requireView().findViewById(R.id.navigationView)

    /** The drawer header's title: the user's email or the sign-in placeholder. */
    fun MainActivity.header(): String =
        navigation().getHeaderView(0).findViewById<TextView>(R.id.tvSignInTitle).text.toString()

    /** Taps a drawer menu item (or, with no id, the drawer header) of the connection screen. */
    fun MainActivity.menu(itemId: Int? = null) {
        val nav = navigation()
        if (itemId == null) nav.getHeaderView(0).performClick() else nav.menu.performIdentifierAction(itemId, 0)
        waitUntil { true }
    }

    /** Waits for the screen of this type and returns it. */
    inline fun <reified T : Fragment> MainActivity.await(): T {
        waitUntil { screen() is T && screen()!!.view != null }
        return screen() as T
    }

    fun Fragment.type(id: Int, text: String) = requireView().findViewById<EditText>(id).setText(text)

    fun Fragment.tap(id: Int) {
        requireView().findViewById<View>(id).performClick()
    }

    fun Fragment.enabled(id: Int) = requireView().findViewById<View>(id).isEnabled

    fun Fragment.shown(id: Int) = requireView().findViewById<View>(id).visibility == View.VISIBLE

    /** An account made on the stand-in from another device, as another install would make it. */
    fun account(email: String, password: String) {
        val device = "other-$email"
        synchronized(backend.store) {
            val reply = Gson().toJsonTree(backend.store.register(json("deviceId" to device), "ANDROID")).asJsonObject
            backend.store.signUp(json("deviceId" to device, "email" to email, "password" to password,
                "vpnDevicePassword" to reply["vpnDevicePassword"].asString))
        }
    }

    /** The app started on this device once it is signed in to a new account (bound on the stand-in). */
    fun signedIn(email: String, password: String): MainActivity {
        account(email, password)
        start()
        synchronized(backend.store) {
            backend.store.bind(json("deviceId" to AppHarness.DEVICE_ID, "email" to email, "password" to password,
                "vpnDevicePassword" to backend.store.device(AppHarness.DEVICE_ID)!!.password))
        }
        return start().also { waitUntil { it.header() == email } }
    }

    fun json(vararg pairs: Pair<String, String>): JsonObject =
        JsonParser.parseString(Gson().toJson(mapOf(*pairs))).asJsonObject
}
