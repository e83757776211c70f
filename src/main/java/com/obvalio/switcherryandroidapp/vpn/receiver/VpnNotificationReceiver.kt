/*
 * Turns strongSwan transfer events into the app's VPN state notification and into connection
 * statuses sent to the VPN repository. Each event first gets its dependencies injected. If it
 * belongs to a profile, the notification is rebuilt and posted for the current server, and the
 * event status is mapped to connecting, connected, error or none. Most connection errors blacklist
 * the profile's id and stop the connection. The builder sets icons, colours, actions and a public
 * lock-screen copy, and starts an asynchronous flag-image load that may post the notification
 * again when the image arrives.
 */
package com.obvalio.switcherryandroidapp.vpn.receiver

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.SystemClock

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.obvalio.switcherryandroidapp.vpn.dagger.Dagger
import com.obvalio.switcherryandroidapp.vpn.glide.GlideApp
import com.obvalio.switcherryandroidapp.vpn.ui.disconnect.DisconnectActivity

import java.util.Locale

import javax.inject.Inject

import org.strongswan.android.R
import org.strongswan.android.data.transfer.TransferEvent
import org.strongswan.android.data.transfer.TransferReceiver
import org.strongswan.android.logic.VpnStateService
import org.strongswan.android.ui.VpnProfileControlActivity

import ru.taltenia.core.IsoUtils
import ru.taltenia.core_ui.extensions.platform.drawableWithFlag
import ru.taltenia.domain.entities.Server
import ru.taltenia.domain.enums.connection.ConnectedStatus
import ru.taltenia.domain.enums.connection.ConnectingStatus
import ru.taltenia.domain.enums.connection.ErrorStatus
import ru.taltenia.domain.enums.connection.NoneStatus
import ru.taltenia.domain.exceptions.InteractConnectionException
import ru.taltenia.domain.repositories.ServersRepository
import ru.taltenia.domain.repositories.VpnRepository

import timber.log.Timber

class VpnNotificationReceiver : TransferReceiver() {

    /**
     * Both repositories are filled by the injection at the start of onTransferReceive; reading
     * them before that throws, because they are lateinit.
     */
    @Inject lateinit var vpnRepository: VpnRepository
    @Inject lateinit var serversRepository: ServersRepository

    /**
     * Read once, when the receiver instance is created, and used to lowercase country codes for
     * flag lookups.
     */
    val defaultLocale = Locale.getDefault()

    override fun onTransferReceive(
        context: Context,
        transferEvent: TransferEvent
    ) {
        // Injection must run before any repository access below, on every event.
        Dagger.app.provide().inject(this)

        Timber.d("$transferEvent")

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Events carrying -1 take the else branch: the notification is removed and the status is
        // reset without looking at the server.
        if (transferEvent.profileLocalId != -1) {
            // 963 is the id of the VPN state notification
            vpnRepository.getCurrentServer()?.apply {
                notificationManager.notify(
                    963,
                    buildNotification(context, transferEvent, this)
                )
            }

            when (transferEvent.status) {
                // Every intermediate state change is reported as connecting.
                TransferEvent.Status.STATE_CHANGE -> vpnRepository.submitConnectVpnStatus(
                    ConnectingStatus
                )
                TransferEvent.Status.STATE_CONNECTED -> {
                    // The server list is cleared before connected is submitted, so observers
                    // reacting to connected do not see the old list.
                    serversRepository.clearServers()
                    vpnRepository.submitConnectVpnStatus(
                        ConnectedStatus(
                            SystemClock.elapsedRealtime()
                        )
                    )
                }
                TransferEvent.Status.ERROR -> {
                    // A value that is not an ErrorState becomes null and falls to the else branch.
                    // Only NO_ERROR and IKE_ALERT_RECEIVED are ignored; every other listed error
                    // blacklists the profile's id.
                    when (transferEvent.externalError as? VpnStateService.ErrorState) {
                        VpnStateService.ErrorState.NO_ERROR -> Unit
                        VpnStateService.ErrorState.PEER_AUTH_FAILED -> addToBlackListAndRestart(
                            transferEvent.profileLocalId
                        )
                        VpnStateService.ErrorState.PASSWORD_MISSING -> addToBlackListAndRestart(
                            transferEvent.profileLocalId
                        )
                        VpnStateService.ErrorState.CHILD_CREATE_FAILED -> addToBlackListAndRestart(
                            transferEvent.profileLocalId
                        )
                        VpnStateService.ErrorState.IKE_INIT_FAILED -> addToBlackListAndRestart(
                            transferEvent.profileLocalId
                        )
                        VpnStateService.ErrorState.IKE_ALERT_RECEIVED -> Unit
                        VpnStateService.ErrorState.LOOKUP_FAILED -> addToBlackListAndRestart(
                            transferEvent.profileLocalId
                        )
                        VpnStateService.ErrorState.UNREACHABLE -> addToBlackListAndRestart(
                            transferEvent.profileLocalId
                        )
                        VpnStateService.ErrorState.GENERIC_ERROR -> addToBlackListAndRestart(
                            transferEvent.profileLocalId
                        )
                        else -> Unit
                    }
                }
                TransferEvent.Status.STATE_DISABLED -> {
                    // The notification is cancelled here, and the image callback in addLargeImage
                    // does not post again once the status is none.
                    notificationManager.cancel(963)
                    vpnRepository.submitConnectVpnStatus(NoneStatus)
                }
                else -> Unit
            }
        } else {
            notificationManager.cancel(963)

            // On a cancelled VPN preparation, observers receive the error first and then none, so
            // the final status is none.
            if (transferEvent.status == TransferEvent.Status.PREPARE_VPN_CANCEL)
                vpnRepository.submitConnectVpnStatus(ErrorStatus(InteractConnectionException()))
            vpnRepository.submitConnectVpnStatus(NoneStatus)
        }
    }

    fun buildNotification(
        context: Context,
        event: TransferEvent,
        server: Server
    ): Notification {
        // On Android 8 and later, the notification shows only if a channel with this id has been
        // created.
        val builder = NotificationCompat.Builder(
            context,
            "org.strongswan.android.CharonVpnService.VPN_STATE_NOTIFICATION"
        )
        builder.setSmallIcon(R.drawable.ic_notification)
        builder.setCategory(NotificationCompat.CATEGORY_SERVICE)
        builder.setVisibility(
            if (event.isPublicNotification) NotificationCompat.VISIBILITY_PUBLIC
            else NotificationCompat.VISIBILITY_PRIVATE
        )

        // For statuses other than ERROR, a known country code replaces the event text with
        // "<country name>, <city> ", including the trailing space. Error events, and codes missing
        // from the map, keep the original text.
        if (event.contentText.isNotEmpty()) {
            var eventText = event.contentText

            when (event.status) {
                TransferEvent.Status.ERROR -> Unit
                else -> {
                    val countryName = IsoUtils.isoCodeMap[server.countryCode]
                    if (countryName != null) eventText = "$countryName, ${server.city} "
                }
            }
            builder.setContentText(eventText)
        }
        builder.setContentTitle(event.content)

        if (event.progress != null) {
            // The property is read again, and the !! relies on it still being non-null after the
            // check above.
            val progress = event.progress!!
            builder.setProgress(progress.max, progress.progress, progress.isIndeterminate)
        }

        // Only ERROR and STATE_CHANGE change the default small icon. ERROR and STATE_DISABLED
        // clear the large icon; connecting and connected load the server flag asynchronously
        // instead.
        when (event.status) {
            TransferEvent.Status.ERROR -> {
                builder.setSmallIcon(R.drawable.ic_notification_warning)
                builder.color = ContextCompat.getColor(context, R.color.notificationErrorColor)
                builder.setLargeIcon(null)
            }
            TransferEvent.Status.STATE_CHANGE -> {
                builder.setSmallIcon(R.drawable.ic_notification_connecting)
                builder.color = ContextCompat.getColor(context, R.color.notificationConnectingColor)

                addLargeImage(context, server, builder)
            }
            TransferEvent.Status.STATE_CONNECTED -> {
                builder.color = ContextCompat.getColor(context, R.color.notificationConnectedColor)
                // The chronometer counts from the notification's timestamp, which the builder
                // defaults to the time it was created.
                builder.setUsesChronometer(true)

                addLargeImage(context, server, builder)
            }
            TransferEvent.Status.STATE_DISABLED -> builder.setLargeIcon(null)
            else -> Unit
        }

        when (event.action) {
            TransferEvent.Action.RETRY -> {
                val intent = Intent(context, VpnProfileControlActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.action = "org.strongswan.android.action.START_PROFILE"
                // The profile UUID, not the local id, tells the control activity which profile to
                // start.
                intent.putExtra("org.strongswan.android.VPN_PROFILE_ID", event.profileUuid)

                // FLAG_UPDATE_CURRENT replaces the extras of a matching existing PendingIntent, so
                // the retry action carries the newest profile UUID.
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )

                builder.addAction(
                    R.drawable.ic_notification_connecting,
                    context.getString(R.string.retry),
                    pendingIntent
                )
            }
            TransferEvent.Action.DISCONNECT -> {
                val intent = Intent(context, DisconnectActivity::class.java)
                // These PendingIntents share request code 0 but name different activities, so they
                // stay distinct.
                val pendingIntent =
                    PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                builder.addAction(
                    R.drawable.ic_notification_disconnect,
                    context.getString(R.string.disconnect),
                    pendingIntent
                )
            }
            else -> Unit
        }

        val launchIntent =
            context.packageManager.getLaunchIntentForPackage(context.packageName)

        builder.setContentIntent(
            PendingIntent.getActivity(
                context,
                0,
                launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )

        // The flag is set before the recursive call, so the public copy does not build a public
        // copy of its own. The event stays marked public afterwards. The copy runs through this
        // method again, including its own image load.
        if (!event.isPublicNotification) {
            event.isPublicNotification = true
            builder.setPublicVersion(buildNotification(context, event, server))
        }

        return builder.build()
    }

    /**
     * The current profile id is blacklisted, an error status is submitted, and the connection is
     * stopped. Nothing here starts a new connection.
     */
    fun addToBlackListAndRestart(currentServerId: Int) {
        serversRepository.addToBlackList(currentServerId)
        vpnRepository.submitConnectVpnStatus(ErrorStatus(InteractConnectionException()))
        vpnRepository.stopConnection()
    }

    /**
     * Glide loads asynchronously. The circle-cropped flag is set on the builder when the bitmap is
     * ready, and a notification already posted from it is posted again with the flag.
     */
    fun addLargeImage(context: Context, server: Server, builder: NotificationCompat.Builder) {
        // The country code is lowercased with the locale captured at construction before the flag
        // drawable is resolved.
        GlideApp.with(context).asBitmap()
            .load(context.drawableWithFlag(server.countryCode.lowercase(defaultLocale)))
            .circleCrop()
            .into(object : CustomTarget<Bitmap>() {
                // Nothing is released on clear, so a builder that already has the bitmap keeps it.
                override fun onLoadCleared(placeholder: Drawable?) = Unit

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    builder.setLargeIcon(resource)
                    // Only the posted notification has a public version; the lock-screen copy isn't
                    // posted alone. Once the status has left connecting and connected, the newer
                    // notification stays.
                    val notification = builder.build()
                    // The status is read when the image arrives, not when the load began, so a
                    // load that finishes after disconnect or error does not bring the notification
                    // back.
                    val status = vpnRepository.getConnectVpnStatus()
                    if (notification.publicVersion != null && (status is ConnectingStatus || status is ConnectedStatus))
                        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                            .notify(963, notification)
                }
            })
    }
}
