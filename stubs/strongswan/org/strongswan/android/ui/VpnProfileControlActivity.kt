// Stand-in for the strongSwan VPN engine's control activity. It shows nothing: START_PROFILE
// starts the stored profile whose uuid is in EXTRA_VPN_PROFILE_ID, DISCONNECT (which answers
// RESULT_OK) and FORCE_DISCONNECT take the tunnel down; then it finishes.
package org.strongswan.android.ui

import android.app.Activity
import android.os.Bundle
import org.strongswan.android.data.VpnProfileDataSource
import org.strongswan.android.data.transfer.TransferEvent
import org.strongswan.android.logic.CharonVpnService
import org.strongswan.android.logic.VpnStateService

/**
 * Acts on the intent at once, shows nothing and finishes. strongSwan's activity instead asks for
 * VPN permission through VpnService.prepare, and may ask for a password or, on DISCONNECT, for
 * confirmation.
 */
class VpnProfileControlActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        when (intent.action) {
            START_PROFILE -> startProfile(intent.getStringExtra(EXTRA_VPN_PROFILE_ID))
            DISCONNECT -> {
                CharonVpnService.disconnect(this)
                setResult(RESULT_OK)
            }
            FORCE_DISCONNECT -> CharonVpnService.disconnect(this)
        }
        finish()
    }

    private fun startProfile(uuid: String?) {
        val dataSource = VpnProfileDataSource(this)
        dataSource.open()
        val profile = uuid?.let(dataSource::getVpnProfile)
        dataSource.close()

        if (profile != null) {
            CharonVpnService.connect(this, profile)
        } else {
            CharonVpnService.report(this, TransferEvent(-1, TransferEvent.Status.ERROR, uuid, null,
                "No such profile", null, externalError = VpnStateService.ErrorState.GENERIC_ERROR))
        }
    }

    companion object {
        const val START_PROFILE = "org.strongswan.android.action.START_PROFILE"
        const val DISCONNECT = "org.strongswan.android.action.DISCONNECT"
        const val FORCE_DISCONNECT = "org.strongswan.android.action.FORCE_DISCONNECT"
        const val EXTRA_VPN_PROFILE_ID = "org.strongswan.android.VPN_PROFILE_ID"
    }
}
