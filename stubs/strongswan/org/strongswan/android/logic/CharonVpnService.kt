// Stand-in for the strongSwan VPN engine's VpnService, which runs the tunnel. No tunnel is built:
// the engine keeps which stored profile is up and reports each change of state to the app as a
// TransferEvent broadcast. Started with DISCONNECT_ACTION it takes the tunnel down.
package org.strongswan.android.logic

import android.content.Context
import android.content.Intent
import android.net.VpnService
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import org.strongswan.android.data.VpnProfile
import org.strongswan.android.data.transfer.TransferEvent
import org.strongswan.android.data.transfer.TransferEvent.Action
import org.strongswan.android.data.transfer.TransferEvent.Progress
import org.strongswan.android.data.transfer.TransferEvent.Status

class CharonVpnService : VpnService() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == DISCONNECT_ACTION) disconnect(this)
        stopSelf(startId)
        return START_NOT_STICKY
    }

    companion object {
        const val DISCONNECT_ACTION = "org.strongswan.android.CharonVpnService.DISCONNECT"
        const val TRANSFER_ACTION = "com.obvalio.switcherryandroidapp.vpn.TRANSFER"
        const val NOTIFICATION_CHANNEL = "org.strongswan.android.CharonVpnService.VPN_STATE_NOTIFICATION"

        /** The profile whose tunnel is up, null when none is. */
        private var profile: VpnProfile? = null

        /** Brings the tunnel of profile up: reports it connecting, then connected. */
        fun connect(context: Context, profile: VpnProfile) {
            this.profile = profile
            // The app posts its state notification on the engine's channel
            NotificationManagerCompat.from(context).createNotificationChannel(
                NotificationChannelCompat.Builder(NOTIFICATION_CHANNEL, NotificationManagerCompat.IMPORTANCE_LOW)
                    .setName("VPN state")
                    .build()
            )
            val uuid = profile.uuid.toString()
            report(context, TransferEvent(profile.localId, Status.STATE_CHANGE, uuid, profile.name,
                "Connecting", Action.DISCONNECT, Progress(0, 0, true)))
            report(context, TransferEvent(profile.localId, Status.STATE_CONNECTED, uuid, profile.name,
                "Connected", Action.DISCONNECT))
        }

        /** Takes the tunnel down, if one is up, and reports STATE_DISABLED either way. */
        fun disconnect(context: Context) {
            val profile = profile
            this.profile = null
            report(context, TransferEvent(profile?.localId ?: -1, Status.STATE_DISABLED,
                profile?.uuid?.toString(), profile?.name, "Disconnected", null))
        }

        fun report(context: Context, event: TransferEvent) {
            context.sendBroadcast(Intent(TRANSFER_ACTION).putExtra(TransferEvent.EXTRA, event))
        }
    }
}
