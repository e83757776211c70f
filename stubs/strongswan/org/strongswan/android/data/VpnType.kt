// Stand-in for the strongSwan VPN engine's VPN type of a profile (only the type the app uses).
package org.strongswan.android.data

enum class VpnType {
    IKEV2_EAP
}
