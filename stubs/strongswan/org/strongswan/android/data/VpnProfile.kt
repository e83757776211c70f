// Stand-in for the strongSwan VPN engine's VPN profile: the settings of one tunnel, stored by
// VpnProfileDataSource and named by its uuid when the engine is asked to start it.
package org.strongswan.android.data

import java.util.UUID

class VpnProfile {
    var localId: Int = 0
    var name: String? = null
    var gateway: String? = null
    var remoteId: String? = null
    var username: String? = null
    var password: String? = null
    var vpnType: VpnType? = null
    var uuid: UUID = UUID.randomUUID()
}
