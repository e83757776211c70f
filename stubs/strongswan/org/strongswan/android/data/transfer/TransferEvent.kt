// Stand-in for the strongSwan VPN engine's state event. The engine broadcasts it with the action
// CharonVpnService.TRANSFER_ACTION, the event itself (Serializable) in the extra EXTRA.
package org.strongswan.android.data.transfer

import java.io.Serializable

data class TransferEvent(
    /** The profile's localId, -1 when the event is about no profile. */
    val profileLocalId: Int,
    val status: Status,
    val profileUuid: String?,
    /** The notification's title. */
    val content: String?,
    val contentText: String,
    /** The notification's button. */
    val action: Action?,
    val progress: Progress? = null,
    /** What went wrong, for ERROR: a VpnStateService.ErrorState. */
    val externalError: Serializable? = null
) : Serializable {

    var isPublicNotification = false

    data class Progress(val max: Int, val progress: Int, val isIndeterminate: Boolean) : Serializable

    enum class Status { STATE_CHANGE, STATE_CONNECTED, ERROR, STATE_DISABLED, PREPARE_VPN_CANCEL }

    enum class Action { RETRY, DISCONNECT }

    companion object {
        const val EXTRA = "org.strongswan.android.data.transfer.TransferEvent"
    }
}
