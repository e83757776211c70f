/*
 * Broadcast receiver that hands each install-referrer broadcast to two attribution SDK receivers
 * in turn.
 */
package ru.taltenia.cherry.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.adjust.sdk.AdjustReferrerReceiver
import com.appsflyer.SingleInstallBroadcastReceiver

class InstallReferrerReceiver : BroadcastReceiver() {

    // Forwards the install referrer broadcast to both AppsFlyer and Adjust
    override fun onReceive(context: Context?, intent: Intent?) {
        // Fresh receiver instances are made for every broadcast; the AppsFlyer one runs first and
        // the Adjust one second, and both get the same, possibly null, context and intent.
        SingleInstallBroadcastReceiver().onReceive(context, intent)
        AdjustReferrerReceiver().onReceive(context, intent)
    }
}
