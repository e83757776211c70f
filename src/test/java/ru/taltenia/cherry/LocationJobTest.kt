/*
 * Checks the countries page's modes and order, then picks a location as a free user and later as a
 * premium one. Every pick must reach the VPN as one Start command of the right type, mark the
 * country recent and show it in blue when the page reopens. Ad purchases are counted across both
 * starts: the free pick buys one, and the premium picks buy none.
 */
package ru.taltenia.cherry

import org.junit.Assert.assertEquals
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
import ru.taltenia.cherry.Locations.nameColor
import ru.taltenia.cherry.Locations.openLocations
import ru.taltenia.cherry.Locations.page
import ru.taltenia.cherry.Locations.recycler
import ru.taltenia.cherry.Locations.row
import ru.taltenia.cherry.ui.connection.ConnectionFragment
import ru.taltenia.cherry.ui.servers.adapters.CountriesModeAdapter
import ru.taltenia.cherry.ui.servers.countries.CountryFragment
import ru.taltenia.domain.enums.connection.CountryFree
import ru.taltenia.domain.enums.connection.CountryPremium
import ru.taltenia.domain.enums.connection.FreedomPremium
import ru.taltenia.domain.enums.connection.Start
import ru.taltenia.domain.enums.country.CountryModeItem

/** Job 7: choose a location. */
@RunWith(RobolectricTestRunner::class)
class LocationJobTest {

    private fun adPurchases() = backend.requests.count { it == "POST /v1/purchase/ad" }

    @Test
    fun pickingALocationRestartsTheVpnOnItsTypeAfterTheAdForFreeUsersAndAtOnceForPremium() {
        // The commands list collects from here on, across the later premium start.
        val activity = Locations.start()
        val commands = commands()
        var page = activity.openLocations().page<CountryFragment>(0)
        val modes = page.recycler(R.id.modeRecycler).adapter as CountriesModeAdapter
        // Mode rows in this order: row 0 is FASTEST, row 1 is FEED_FREEDOM.
        assertEquals(listOf(CountryModeItem.FASTEST, CountryModeItem.FEED_FREEDOM), modes.list)
        // The countries list as the fresh device loads it.
        assertEquals(listOf("US", "CA", "GB", "DE", "FR", "JP", "NL"), page.recycler(R.id.countryRecycler).codes())

        // free: Canada (free servers only) after the rewarded ad, on the hour of ad time bought
        page.recycler(R.id.countryRecycler).row("CA").performClick()
        waitUntil { activity.screen() is ConnectionFragment && commands.isNotEmpty() }
        // The free pick yields the free type, CountryFree, for Canada.
        assertEquals(listOf(Start(CountryFree("CA"))), commands)
        assertEquals(1, adPurchases())
        // The ad turns the backend user into ad time, with VIDEO_AD as the provider.
        assertEquals("VIDEO_AD", backend.store.device(AppHarness.DEVICE_ID)!!.user.provider)
        assertTrue(countries.getCountries().first { it.code == "CA" }.isRecent)

        // the chosen one is marked when the screen opens again
        page = activity.openLocations().page(0)
        val blue = activity.getColor(R.color.blue_400)
        // The chosen country's name is blue_400, and an unchosen one like US stays white.
        assertEquals(blue, page.recycler(R.id.countryRecycler).row("CA").nameColor())
        assertEquals(activity.getColor(R.color.white), page.recycler(R.id.countryRecycler).row("US").nameColor())

        // premium: Great Britain (it has premium servers) and the freedom mode at once, no ad
        val premium = Locations.startPremium()
        // Opens the locations screen on the new premium activity.
        page = premium.openLocations().page(0)
        page.recycler(R.id.countryRecycler).row("GB").performClick()
        waitUntil { premium.screen() is ConnectionFragment && commands.size == 2 }
        // Row 1 of the modes is FEED_FREEDOM, by the order checked above.
        premium.openLocations().page<CountryFragment>(0).recycler(R.id.modeRecycler).row(1).performClick()
        waitUntil { premium.screen() is ConnectionFragment && commands.size == 3 }
        // drop(1) skips the free Canada start, leaving the two premium commands in tap order.
        assertEquals(listOf(Start(CountryPremium("GB")), Start(FreedomPremium)), commands.drop(1))
        // Still 1: neither premium pick bought an ad.
        assertEquals(1, adPurchases())
        assertTrue(countries.getCountries().first { it.code == "GB" }.isRecent)
    }
}
