/*
 * Broadcast receiver that reports network reachability changes to a listener. On each broadcast it
 * checks whether Wi-Fi or mobile network info reports a connection. It overrides that result when
 * the intent flags no connectivity, and it calls the listener only when the outcome differs from
 * the previous one.
 */
package com.obvalio.switcherryandroidapp.vpn.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

class ConnectionReceiver(private val listener: OnActionListener) : BroadcastReceiver() {
    /**
     * Starts as true, so the first broadcast notifies the listener only if it finds no connection.
     */
    private var lastState = true

    override fun onReceive(context: Context, intent: Intent) {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

        val connected = connectivityManager != null && connectivityManager.getNetworkInfo(
            ConnectivityManager.TYPE_WIFI
        )?.isConnected == true || (connectivityManager?.getNetworkInfo(
            ConnectivityManager.TYPE_MOBILE
        )?.isConnected == true)

        val noConnectivity =
            intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)

        val status: Boolean = connected && !noConnectivity

        if (lastState != status) {
            lastState = status
            listener.onConnectionChanged(status)
        }
    }

    interface OnActionListener {
        fun onConnectionChanged(status: Boolean)
    }

}
