package ru.taltenia.cherry

import android.provider.Settings
import android.service.quicksettings.Tile
import com.obvalio.switcherryandroidapp.vpn.services.ConnectionService
import com.obvalio.switcherryandroidapp.vpn.services.ConnectionTileButtonService
import com.obvalio.switcherryandroidapp.vpn.ui.disconnect.DisconnectActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.strongswan.android.ui.VpnProfileControlActivity
import ru.taltenia.cherry.AppHarness.context
import ru.taltenia.cherry.AppHarness.runConnect
import ru.taltenia.cherry.AppHarness.runStartedActivity
import ru.taltenia.cherry.AppHarness.waitUntil

/** Job 12 (and 10 on the tile): a premium user works the VPN from Quick Settings, the app not started. */
@RunWith(RobolectricTestRunner::class)
class TileJobTest {

    @Test
    fun tileConnectsAndDisconnectsAndItsStateFollows() {
        AppHarness.buyPremium()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, AppHarness.DEVICE_ID)
        AppHarness.workManager()
        val tile = Robolectric.buildService(ConnectionTileButtonService::class.java).create().get()
        tile.onStartListening()
        assertEquals(Tile.STATE_INACTIVE, tile.qsTile.state)
        assertEquals("Connect", tile.qsTile.label)

        // A tap while disconnected asks the backend, then connects through ConnectionService
        tile.onClick()
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null }
        assertEquals(Tile.STATE_UNAVAILABLE, tile.qsTile.state)
        assertTrue(AppHarness.backend.requests.contains("GET /v1/account"))
        AppHarness.runStartedService(ConnectionService::class.java)
        runConnect()
        waitUntil { tile.qsTile.state == Tile.STATE_ACTIVE }
        assertEquals("Disconnect", tile.qsTile.label)
        // The panel closed and opened again: the tile still follows the VPN
        tile.onStopListening()
        tile.onStartListening()

        // Job 10: the network lost makes the tile unavailable; its return connects again
        AppHarness.setOnline(false)
        waitUntil { tile.qsTile.state == Tile.STATE_UNAVAILABLE }
        AppHarness.setOnline(true)
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null }
        AppHarness.runStartedService(ConnectionService::class.java)
        runConnect()
        waitUntil { tile.qsTile.state == Tile.STATE_ACTIVE }

        // A tap while connected disconnects through DisconnectActivity
        tile.onClick()
        val disconnect = runStartedActivity(DisconnectActivity::class.java)
        val engine = runStartedActivity(VpnProfileControlActivity::class.java)
        assertEquals("org.strongswan.android.action.DISCONNECT", engine.intent.action)
        shadowOf(disconnect).receiveResult(engine.intent, shadowOf(engine).resultCode, null)
        assertTrue(disconnect.isFinishing)
        waitUntil { tile.qsTile.state == Tile.STATE_INACTIVE }
    }
}
