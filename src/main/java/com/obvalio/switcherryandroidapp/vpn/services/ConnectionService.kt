/*
 * Runs the VPN connection lifecycle as a sticky service. On creation it registers a broadcast
 * receiver and subscribes to the interactor's command stream. Start hands the connection type to
 * ListsProcessingService. Connect opens the strongSwan profile control activity with the profile
 * UUID. Stop broadcasts ACTION_STOP and asks the same activity to force a disconnect. Every start
 * command calls startConnection on the interactor, and the receiver is unregistered in onDestroy.
 */
package com.obvalio.switcherryandroidapp.vpn.services

import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder

import com.obvalio.switcherryandroidapp.vpn.dagger.Dagger
import com.obvalio.switcherryandroidapp.vpn.receiver.VpnNotificationReceiver
import com.obvalio.switcherryandroidapp.vpn.services.base.BaseService

import org.strongswan.android.ui.VpnProfileControlActivity

import ru.taltenia.core.log
import ru.taltenia.core.schedulerIoToMain
import ru.taltenia.domain.enums.connection.Connect
import ru.taltenia.domain.enums.connection.Start
import ru.taltenia.domain.enums.connection.Stop
import ru.taltenia.domain.interactors.connection.ConnectionServiceInteractor

import javax.inject.Inject

/**
 * Сервис для установки vpn-соединения пользователю
 */
class ConnectionService: BaseService() {

    companion object {

        /**
         * Действие, от которого должен сработать BroadcastReceiver.
         * @see VpnNotificationReceiver.onReceive
         */
        const val VPN_NOTIFICATION_RECEIVER_ACTION = "com.obvalio.switcherryandroidapp.vpn.TRANSFER"

        /**
         * Действие отключения соединения, вызванное сервисом [ConnectionService]
         */
        const val ACTION_STOP = "ACTION_STOP"
    }

    /**
     * Ресивер, обрабатывающий push-уведомления между сервисами приложения
     */
    private val receiver = VpnNotificationReceiver()

    /**
     * Интерактор для взаимодействия с подключением
     */
    @Inject
    lateinit var interactor: ConnectionServiceInteractor

    override fun onCreate() {
        // Injection has to come first, because the lateinit interactor is read a few lines below.
        Dagger.app.provide().inject(this)
        super.onCreate()
        try {
            // A registration failure is only logged, so the command subscription below is still
            // set up.
            registerReceiver(receiver, IntentFilter(VPN_NOTIFICATION_RECEIVER_ACTION))
        } catch (e: Exception) {
            log(e)
        }
        val disposable = interactor.subscribeVpnCommands()
            .schedulerIoToMain()
            .subscribe({ connectCommand ->
                when (connectCommand) {
                    is Start -> {
                        ListsProcessingService.enqueueWork(this, connectCommand.connectionType)
                    }

                    is Connect -> {
                        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a
                        // service context, which has no task of its own.
                        with(Intent(this, VpnProfileControlActivity::class.java)) {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            action = "org.strongswan.android.action.START_PROFILE"
                            putExtra("org.strongswan.android.VPN_PROFILE_ID", connectCommand.profile.uuid.toString())
                            startActivity(this)
                        }
                    }

                    is Stop -> {
                        sendBroadcast(Intent(ACTION_STOP))
                        with(Intent(this, VpnProfileControlActivity::class.java)) {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            action = "org.strongswan.android.action.FORCE_DISCONNECT"
                            startActivity(this)
                        }
                    }
                }
            }, { onError(it) })
        disposeOnServiceDisconnect(disposable)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // This runs on every start, including restarts under START_STICKY, and each call adds
        // another disposable that is released on service disconnect.
        val disposable = interactor.startConnection()
            .schedulerIoToMain()
            .subscribe({}, { onError(it) })
        disposeOnServiceDisconnect(disposable)
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Unregistering is wrapped like registration: if registration failed in onCreate,
            // unregisterReceiver throws IllegalArgumentException, which is only logged here.
            unregisterReceiver(receiver)
        } catch (e: Exception) {
            log(e)
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
