/*
 * Walks the favourites tab from its empty state through adding, removing and picking a favourite.
 * Hearts are tapped on the countries page, and their effect is checked both in the favourites list
 * and in the countries repository. The VPN command list is subscribed before any tap and keeps
 * collecting across a second, premium start. A free pick must cost exactly one ad purchase
 * request; the premium pick must add none.
 */
package ru.taltenia.cherry

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.obvalio.switcherryandroidapp.vpn.R
import ru.taltenia.cherry.AppHarness.backend
import ru.taltenia.cherry.AppHarness.screen
import ru.taltenia.cherry.AppHarness.waitUntil
import ru.taltenia.cherry.Locations.codes
import ru.taltenia.cherry.Locations.commands
import ru.taltenia.cherry.Locations.countries
import ru.taltenia.cherry.Locations.heart
import ru.taltenia.cherry.Locations.openLocations
import ru.taltenia.cherry.Locations.page
import ru.taltenia.cherry.Locations.recycler
import ru.taltenia.cherry.Locations.row
import ru.taltenia.cherry.ui.connection.ConnectionFragment
import ru.taltenia.cherry.ui.servers.countries.CountryFragment
import ru.taltenia.cherry.ui.servers.favorites.FavoritesFragment
import ru.taltenia.domain.enums.connection.CountryPremium
import ru.taltenia.domain.enums.connection.Start

/** Job 8: favourites. */
@RunWith(RobolectricTestRunner::class)
class FavoritesJobTest {

    /**
     * isShown also needs every ancestor visible and the view attached, so it is false while the
     * tab is off screen.
     */
    private fun FavoritesFragment.emptyShown() = requireView().findViewById<View>(R.id.emptyContainer).isShown

    @Test
    fun theHeartAddsAndRemovesAFavouriteAndPickingOneRestartsTheVpnAfterTheAd() {
        val activity = Locations.start()
        // Subscribe before any tap: only commands given after this call are collected.
        val commands = commands()
        val servers = activity.openLocations()
        val all = servers.page<CountryFragment>(0).recycler(R.id.countryRecycler)

        // none yet: the empty state, whose add button goes to the countries tab
        val favourites = servers.page<FavoritesFragment>(1)
        assertTrue(favourites.emptyShown())
        // The empty state's add button must move the pager back to tab 0, the countries page.
        favourites.requireView().findViewById<View>(R.id.addButton).performClick()
        waitUntil { servers.requireView().findViewById<ViewPager2>(R.id.pager).currentItem == 0 }

        // Hearts go on in the order US, then JP, and the favourites list keeps that order.
        all.row("US").heart().performClick()
        all.row("JP").heart().performClick()
        val list = servers.page<FavoritesFragment>(1).recycler(R.id.recycler)
        waitUntil { list.codes() == listOf("US", "JP") }
        // The fragment fetched before any heart was tapped now hides its empty state.
        assertFalse(favourites.emptyShown())

        // the heart on the favourites tab removes one, on both tabs
        list.row("JP").heart().performClick()
        waitUntil { list.codes() == listOf("US") }
        // A removal made on the favourites tab reaches the repository, which feeds the countries
        // tab too.
        assertFalse(countries.getCountries().first { it.code == "JP" }.isFavorite)

        // picking one as a free user: after the rewarded ad
        list.row("US").performClick()
        // Waits both for the connection screen and for the first command, which only comes after
        // the ad.
        waitUntil { activity.screen() is ConnectionFragment && commands.isNotEmpty() }
        assertEquals(listOf(Start(CountryPremium("US"))), commands)
        // Exactly one ad purchase request, so the pick bought one rewarded ad.
        assertEquals(1, backend.requests.count { it == "POST /v1/purchase/ad" })
        assertTrue(countries.getCountries().first { it.code == "US" }.isRecent)

        // as a premium user: at once, with no ad
        val premium = Locations.startPremium()
        // A new start for a premium user, with the pick made through the same favourites row.
        premium.openLocations().page<FavoritesFragment>(1).recycler(R.id.recycler).row("US").performClick()
        // The list from the first subscription keeps filling, so a size of 2 means one new
        // command.
        waitUntil { premium.screen() is ConnectionFragment && commands.size == 2 }
        assertEquals(Start(CountryPremium("US")), commands.last())
        // Still one: the premium pick made no ad purchase.
        assertEquals(1, backend.requests.count { it == "POST /v1/purchase/ad" })
    }
}
