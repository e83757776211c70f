/*
 * Steps the rating dialog through several app starts that share one preferences file. The first
 * start records rate_time and shows no dialog. A dialog appears once rate_time is over three days
 * old, and none appears after rating. A remote config flag shows the drawer's rating item. Rating
 * opens the store app's page, or the store's web page when only a browser can handle the intent.
 */
package ru.taltenia.cherry

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.strongswan.android.R
import ru.taltenia.cherry.AppHarness.context
import ru.taltenia.cherry.AppHarness.screen
import ru.taltenia.cherry.AppHarness.waitUntil
import ru.taltenia.cherry.Screens.menu
import ru.taltenia.cherry.Screens.navigation
import ru.taltenia.cherry.Screens.tap
import ru.taltenia.cherry.ui.connection.ConnectionFragment
import ru.taltenia.cherry.ui.main.MainActivity
import ru.taltenia.cherry.ui.rating.RatingDialog
import java.util.concurrent.TimeUnit

/** Job 22: the rating dialog on the connection screen and from the drawer. */
@RunWith(RobolectricTestRunner::class)
class RatingJobTest {

    private val prefs get() = context.getSharedPreferences("Switcherry_Preferences", 0)

    private fun MainActivity.rating(): RatingDialog? {
        // Lets pending main-looper work run first, since the dialog is added to the child fragment
        // manager after the screen appears.
        waitUntil { true }
        return (screen() as ConnectionFragment).childFragmentManager.fragments.filterIsInstance<RatingDialog>().firstOrNull()
    }

    private fun MainActivity.rateMenuItem() = navigation().menu.findItem(R.id.ratingMenuItem)

    @Test
    fun theDialogShowsThreeDaysAfterTheFirstStartUntilRatedAndRatingOpensTheStore() {
        val first = Screens.start()
        assertNull(first.rating())
        // The first start stamps rate_time with the present, so it is less than a minute old.
        assertTrue(System.currentTimeMillis() - prefs.getLong("rate_time", 0) < 60_000)
        assertFalse(first.rateMenuItem().isVisible)

        // Backdates rate_time by three days and one minute, just past the threshold, and commits
        // at once so the next start reads it.
        prefs.edit().putLong("rate_time", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3) - 60_000).commit()
        val later = Screens.start()
        later.rating()!!.tap(R.id.rateButton)
        val store = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=${context.packageName}", store.dataString)
        assertTrue(prefs.getBoolean("is_rated", false))
        // With is_rated set, a start shows no dialog even though rate_time is still old.
        assertNull(Screens.start().rating())

        // the remote config (out of reach here: its defaults stand for it) shows the menu item
        val defaults = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("show_rate_menu_item" to true))
        // The defaults apply asynchronously; the item stays hidden if the start comes before they
        // are complete.
        waitUntil { defaults.isComplete }
        val withMenu = Screens.start()
        assertTrue(withMenu.rateMenuItem().isVisible)
        withMenu.menu(R.id.ratingMenuItem)

        // with no store app the store's web page opens
        val web = "https://play.google.com/store/apps/details?id=${context.packageName}"
        // With activity checking on, a started intent must resolve. Only the web intent is
        // registered here, so the app has to fall back to the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(web)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        withMenu.rating()!!.tap(R.id.rateButton)
        assertEquals(web, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
    }
}
