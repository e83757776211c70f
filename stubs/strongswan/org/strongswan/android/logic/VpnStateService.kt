// Stand-in for the strongSwan VPN engine's state service; only its error states are used.
package org.strongswan.android.logic

class VpnStateService {

    enum class ErrorState {
        NO_ERROR,
        PEER_AUTH_FAILED,
        PASSWORD_MISSING,
        CHILD_CREATE_FAILED,
        IKE_INIT_FAILED,
        IKE_ALERT_RECEIVED,
        LOOKUP_FAILED,
        UNREACHABLE,
        GENERIC_ERROR
    }
}
