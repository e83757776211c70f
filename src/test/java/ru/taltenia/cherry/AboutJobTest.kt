/*
 * Opens the About screen, clicks every visible row and then the three social icons, and collects
 * each ACTION_VIEW URL in click order. It then compares them with AppConfig's links.
 */
package ru.taltenia.cherry

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.strongswan.android.R
import ru.taltenia.cherry.Screens.await
import ru.taltenia.cherry.Screens.menu
import ru.taltenia.cherry.Screens.tap
import ru.taltenia.cherry.ui.about.AboutFragment
import ru.taltenia.domain.entities.config.AppConfig
import ru.taltenia.domain.enums.link.Link

/** Job 21: the about screen's rows and icons open the config's links. */
@RunWith(RobolectricTestRunner::class)
class AboutJobTest {

    @Test
    fun eachRowAndIconOpensTheBrowserOnItsLink() {
        val activity = Screens.start()
        activity.menu(R.id.aboutMenuItem)
        val about = activity.await<AboutFragment>()
        val rows = about.requireView().findViewById<RecyclerView>(R.id.recycler)
        val opened = ArrayList<String>()
        // nextStartedActivity pops recorded intents in order. A click that starts nothing makes
        // the !! on dataString fail.
        fun next() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            .also { assertEquals(Intent.ACTION_VIEW, it.action) }.dataString!!

        // childCount counts only laid-out rows, so all four rows must fit on screen for the list
        // to match.
        for (i in 0 until rows.childCount) {
            rows.getChildAt(i).performClick()
            opened += next()
        }
        for (icon in listOf(R.id.facebookImage, R.id.twitterImage, R.id.instagramImage)) {
            about.tap(icon)
            opened += next()
        }
        // AppConfig builds every URL from the backend.url property the harness set, so the
        // expected links share the app's base.
        val config = AppConfig()
        // The rows come first, in AboutMenuItem order, then the icons in the order they were
        // tapped.
        assertEquals(listOf(Link.TermsOfService, Link.PrivacyPolicy, Link.RefundPolicy, Link.SubscriptionInfo,
            Link.Facebook, Link.Twitter, Link.Instagram).map(config::getLink), opened)
    }
}
