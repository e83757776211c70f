package ru.taltenia.cherry

import android.content.Context
import android.os.Looper
import android.provider.Settings
import androidx.fragment.app.Fragment
import backend.Backend
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.taltenia.cherry.ui.main.MainActivity

/**
 * What the app's host does in the app tests: the backend stand-in up (one per test JVM, since the
 * app's Dagger graph keeps the base URL it first read), the device's id set, and MainActivity
 * launched from the launcher intent on the Application that Robolectric made from the manifest.
 */
object AppHarness {
    const val DEVICE_ID = "robolectric-device"

    val backend: Backend by lazy { Backend().start(0).also { System.setProperty("backend.url", it.baseUrl) } }

    val context: Context get() = RuntimeEnvironment.getApplication()

    fun launch(): MainActivity {
        backend
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, DEVICE_ID)
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** Runs the main looper until [condition] holds, while the io threads do their work. */
    fun waitUntil(seconds: Int = 20, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not reached in $seconds s")
            Thread.sleep(20)
        }
    }

    /** The top fragment with a view (Glide adds a headless one when it loads images). */
    fun MainActivity.screen(): Fragment? = supportFragmentManager.fragments.lastOrNull { it.isAdded && it.view != null }
}
