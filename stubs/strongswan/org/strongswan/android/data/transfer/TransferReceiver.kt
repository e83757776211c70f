// Stand-in for the strongSwan VPN engine's receiver base: unpacks the TransferEvent that the
// engine broadcasts and hands it to onTransferReceive.
package org.strongswan.android.data.transfer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

abstract class TransferReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        @Suppress("DEPRECATION")
        val event = intent.getSerializableExtra(TransferEvent.EXTRA) as? TransferEvent ?: return
        onTransferReceive(context, event)
    }

    abstract fun onTransferReceive(context: Context, transferEvent: TransferEvent)
}
