package ru.taltenia.cherry

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.obvalio.switcherryandroidapp.vpn.R
import ru.taltenia.cherry.AppHarness.screen
import ru.taltenia.cherry.AppHarness.waitUntil
import ru.taltenia.cherry.Locations.commands
import ru.taltenia.cherry.Locations.nameColor
import ru.taltenia.cherry.Locations.openLocations
import ru.taltenia.cherry.Locations.page
import ru.taltenia.cherry.Locations.recycler
import ru.taltenia.cherry.Locations.row
import ru.taltenia.cherry.ui.connection.ConnectionFragment
import ru.taltenia.cherry.ui.servers.countries.CountryFragment
import ru.taltenia.domain.enums.connection.ConnectedStatus
import ru.taltenia.domain.enums.connection.CountryFree
import ru.taltenia.domain.enums.connection.FastestFree
import ru.taltenia.domain.enums.connection.Start
import ru.taltenia.domain.enums.connection.Stop

/**
 * Job 7 with the VPN up, for a free user (through the engine stand-in; the app's profile store is the first
 * Application's, so this runs alone in its JVM): a pick restarts the engine.
 */
@RunWith(RobolectricTestRunner::class)
class LocationReconnectTest {

    @Test
    fun aPickWhileConnectedStopsTheEngineThenStartsItOnTheNewType() {
        val activity = Locations.start()
        val commands = commands()
        activity.openLocations().page<CountryFragment>(0).recycler(R.id.countryRecycler).row("CA").performClick()
        waitUntil { commands == listOf(Start(CountryFree("CA"))) }
        // the connect (job 2) runs the list processing the app enqueued: it reaches a server in Canada
        AppHarness.runConnect()
        waitUntil { Locations.vpn.getConnectVpnStatus() is ConnectedStatus }
        assertEquals("CA", Locations.vpn.getCurrentServer()!!.countryCode)

        // the connected server's country is marked; the fastest mode, after the ad, restarts the engine
        val page = activity.openLocations().page<CountryFragment>(0)
        assertEquals(activity.getColor(R.color.blue_400), page.recycler(R.id.countryRecycler).row("CA").nameColor())
        page.recycler(R.id.modeRecycler).row(0).performClick()
        waitUntil { activity.screen() is ConnectionFragment && commands.last() == Stop }
        Locations.runEngine()
        waitUntil { commands.last() == Start(FastestFree) }
        assertEquals(2, AppHarness.backend.requests.count { it == "POST /v1/purchase/ad" })
    }
}
