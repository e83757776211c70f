/*
 * Picks a location with the backend stopped, once on the countries tab and once on the favourites
 * tab. Germany is favourited first, while the backend still runs, so the favourites tab has a row
 * to tap. Both picks must show the app's no-internet string, send no VPN command, mark no country
 * recent and leave the user on the servers screen.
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
import ru.taltenia.cherry.Locations.commands
import ru.taltenia.cherry.Locations.countries
import ru.taltenia.cherry.AppHarness.errorShown
import ru.taltenia.cherry.Locations.heart
import ru.taltenia.cherry.Locations.openLocations
import ru.taltenia.cherry.Locations.page
import ru.taltenia.cherry.Locations.recycler
import ru.taltenia.cherry.Locations.row
import ru.taltenia.cherry.ui.servers.ServersFragment
import ru.taltenia.cherry.ui.servers.countries.CountryFragment
import ru.taltenia.cherry.ui.servers.favorites.FavoritesFragment

/** Jobs 7 and 8 when the ad time can't be bought (the backend gone; so alone in its JVM). */
@RunWith(RobolectricTestRunner::class)
class LocationOfflineTest {

    @Test
    fun aFreePickOnEitherTabShowsTheErrorAndNeitherRestartsTheVpnNorRecordsTheCountry() {
        val activity = Locations.start()
        val commands = commands()
        val servers = activity.openLocations()
        val countryPage = servers.page<CountryFragment>(0)
        // Germany must be favourited before the stop, while the backend still answers.
        countryPage.recycler(R.id.countryRecycler).row("DE").heart().performClick()
        // Stopping here makes the ad time impossible to buy for both picks below.
        backend.stop()
        // The expected error is read from the app's own string resource, not written out.
        val offline = activity.getString(R.string.error_internet_connection)

        countryPage.recycler(R.id.countryRecycler).row("CA").performClick()
        assertEquals(offline, countryPage.errorShown())
        val favourites = servers.page<FavoritesFragment>(1)
        favourites.recycler(R.id.recycler).row("DE").performClick()
        assertEquals(offline, favourites.errorShown())

        // No Start reached the VPN from either pick.
        assertTrue(commands.isEmpty())
        // No country was recorded as recent.
        assertTrue(countries.getCountries().none { it.isRecent })
        // Neither failed pick left the servers screen.
        assertTrue(activity.screen() is ServersFragment)
    }
}
