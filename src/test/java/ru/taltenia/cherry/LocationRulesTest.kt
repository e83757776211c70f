/*
 * Checks two rules the location jobs depend on. The first is how the countries page orders a given
 * country list. The second is that favourites and recents live on in the repository through a new
 * start of the app.
 */
package ru.taltenia.cherry

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.obvalio.switcherryandroidapp.vpn.R
import ru.taltenia.cherry.Locations.codes
import ru.taltenia.cherry.Locations.countries
import ru.taltenia.cherry.Locations.heart
import ru.taltenia.cherry.Locations.openLocations
import ru.taltenia.cherry.Locations.page
import ru.taltenia.cherry.Locations.recycler
import ru.taltenia.cherry.Locations.row
import ru.taltenia.cherry.ui.servers.countries.CountryFragment
import ru.taltenia.cherry.ui.servers.favorites.FavoritesFragment
import ru.taltenia.domain.entities.country.CountryPayload
import ru.taltenia.domain.entities.data.CountryData

/** The rules jobs 7 and 8 rest on, for a free user. */
@RunWith(RobolectricTestRunner::class)
class LocationRulesTest {

    @Test
    fun featuredCountriesComeFirstInTheCodesOrderThenTheRestInTheirOwn() {
        val activity = Locations.start()
        // Replaces the loaded countries with five codes given out of order.
        countries.setCountriesData(listOf("BR", "NL", "ZA", "AU", "US").map { CountryData(it, false) })
        val list = activity.openLocations().page<CountryFragment>(0).recycler(R.id.countryRecycler)
        // From BR, NL, ZA, AU, US the featured US, AU and NL come first in that order, then BR and
        // ZA keep their given order.
        assertEquals(listOf("US", "AU", "NL", "BR", "ZA"), list.codes())
    }

    @Test
    fun favouritesAndRecentsSurviveANewStart() {
        val activity = Locations.start()
        val servers = activity.openLocations()
        servers.page<CountryFragment>(0).recycler(R.id.countryRecycler).row("DE").heart().performClick()
        // Marks FR through the repository directly, not by a pick; the last assertion shows the
        // payload leaves it recent.
        countries.update(CountryPayload("FR", false, true))

        // A second start, which must still see the Germany favourite and the France recent.
        val again = Locations.start()
        assertEquals(listOf("DE"), again.openLocations().page<FavoritesFragment>(1).recycler(R.id.recycler).codes())
        assertTrue(countries.getCountries().first { it.code == "FR" }.isRecent)
    }
}
