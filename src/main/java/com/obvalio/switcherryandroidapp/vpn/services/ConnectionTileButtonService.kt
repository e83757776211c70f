/*
 * Drives the Quick Settings tile for the VPN. While the tile is listening, it follows the
 * interactor's VPN status stream and network connectivity broadcasts. It redraws the tile through
 * two updateTile overloads, one keyed on VPN status and one on plain network availability. A tap
 * opens DisconnectActivity when the VPN is up; otherwise it tries to connect, which needs network
 * and premium access and falls back to the launcher activity. The wasOnlineBeforeLostConnection
 * flag carries state between connectivity events, so the VPN is restarted when the network returns
 * if it was up when the network dropped.
 */
package com.obvalio.switcherryandroidapp.vpn.services

import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Icon
import android.net.ConnectivityManager
import android.os.Build
import android.service.quicksettings.Tile

import androidx.annotation.RequiresApi

import com.obvalio.switcherryandroidapp.vpn.dagger.Dagger
import com.obvalio.switcherryandroidapp.vpn.receiver.ConnectionReceiver
import com.obvalio.switcherryandroidapp.vpn.services.base.BaseTileService
import com.obvalio.switcherryandroidapp.vpn.ui.disconnect.DisconnectActivity

import org.strongswan.android.R

import ru.taltenia.core.schedulerIoToMain
import ru.taltenia.core.startLauncherActivityAndCollapse
import ru.taltenia.domain.enums.connection.ConnectVpnStatus
import ru.taltenia.domain.enums.connection.ConnectedStatus
import ru.taltenia.domain.enums.connection.ConnectingStatus
import ru.taltenia.domain.enums.connection.ErrorStatus
import ru.taltenia.domain.enums.connection.NoneStatus
import ru.taltenia.domain.interactors.connection.ConnectionTileInteractor

import javax.inject.Inject

/**
 * Владеет контролем виджета "Быстрые настройки"
 */
class ConnectionTileButtonService : BaseTileService(),
    ConnectionReceiver.OnActionListener {

    /**
     * Ресивер для отслеживания сетевых изменений подключения
     */
    private val connectionReceiver = ConnectionReceiver(this)

    /**
     * [IntentFilter] для отслеживания сетевых изменения подключения
     */
    private val connectionFilter = IntentFilter().apply {
        addAction(ConnectivityManager.CONNECTIVITY_ACTION)
    }

    /**
     * Переменная, хранящая подключен ли был криптор к моменту разрыва соединения с интернетом
     */
    private var wasOnlineBeforeLostConnection = true

    /**
     * Взаимействует с классом, управляющим подключениями
     */
    @Inject
    lateinit var interactor: ConnectionTileInteractor

    /**
     * Получает значок по идентификатору drawable-ресурса
     * @return
     * Экземпляр класса [Icon]
     * @see Icon
     */
    private val Int.icon get() = Icon.createWithResource(this@ConnectionTileButtonService, this)

    /**
     * Внедряет зависимости, обновляет плитку
     */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun onStartListening() {
        // Injection runs on every onStartListening, before the interactor is first read below.
        Dagger.app.provide().inject(this)
        super.onStartListening()
        compositeDisposable.add(interactor.subscribeVpnStatus()
            .schedulerIoToMain()
            .subscribe({ updateTile(it) }, { onError(it) })
        )
        // The receiver is registered here and unregistered in onStopListening. The two must stay
        // paired, since unregistering a receiver that was never registered throws.
        registerReceiver(connectionReceiver, connectionFilter)
        // The tile is drawn at once from the current state instead of waiting for the stream: the
        // interactor's stored status if the VPN is up, NoneStatus otherwise.
        val connectStatus = if (interactor.isVpnConnected()) {
            interactor.connectStatus
        } else NoneStatus
        updateTile(connectStatus)
    }

    /**
     * Обрабатывает нажатие на плитку
     */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun onClick() {
        super.onClick()
        /* Проверяет запущино ли подключение*/
        if (interactor.isVpnConnected()) {
            /* Запускает активити для остановки подключения */
            val intent = Intent(this, DisconnectActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // startActivityAndCollapse also closes the Quick Settings panel. The tile is shown as
            // disconnected right away, before the disconnect itself is confirmed.
            startActivityAndCollapse(intent)
            updateTile(NoneStatus)
        } else {
            /* Запрашивает вкл соединения */
            startConnection()
        }
    }

    /**
     * Обрабатывает сетевые изменения между интернетом
     */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun onConnectionChanged(isConnected: Boolean) {
        // Online with the VPN up, the tile keeps the VPN's status.
        if (!(isConnected && interactor.isVpnConnected())) updateTile(isConnected)
        // Example: if the VPN is up and the network drops, the else branch sets the flag to true,
        // and when the network returns this branch reconnects. If the VPN was off at the drop, the
        // flag becomes false and no reconnect happens. Because the flag starts as true, the first
        // online event after creation also tries to connect.
        if (isConnected && wasOnlineBeforeLostConnection) {
            startConnection()
        } else {
            wasOnlineBeforeLostConnection = interactor.isVpnConnected()
        }
    }

    /**
     * Отключает сетевые события событий
     */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun onStopListening() {
        super.onStopListening()
        unregisterReceiver(connectionReceiver)
        // Once listening stops, the tile is left in the offline overload's unavailable,
        // disconnected look.
        updateTile(false)
    }

    /**
     * Запрашивает вкл соединения
     */
    private fun startConnection() {
        if (interactor.isNetworkConnected()) {
            interactor.hasAnyPremium()
                .schedulerIoToMain()
                .subscribe({ hasAnyPremium ->
                    if (hasAnyPremium) {
                        startService(Intent(this, ConnectionService::class.java))
                        updateTile(ConnectingStatus)
                    } else {
                        // Lacking premium access, or an error while checking it, sends the user to
                        // the launcher activity instead of starting the service.
                        startLauncherActivityAndCollapse()
                    }
                }, {
                    onError(it)
                    startLauncherActivityAndCollapse()
                })
        }
    }

    /**
     * Обновляет плитку
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun updateTile(status: ConnectVpnStatus) {
        qsTile?.apply {
            when (status) {
                is ConnectingStatus -> {
                    state = Tile.STATE_UNAVAILABLE
                    icon = R.drawable.ic_notification_connecting.icon
                    label = getString(R.string.tile_connecting)
                }

                is ConnectedStatus -> {
                    state = Tile.STATE_ACTIVE
                    icon = R.drawable.ic_notification.icon
                    label = getString(R.string.tile_disconnect)
                }

                is NoneStatus -> {
                    state = Tile.STATE_INACTIVE
                    icon = R.drawable.ic_notification_disconnected.icon
                    label = getString(R.string.tile_connect)
                }

                is ErrorStatus -> {
                    // ErrorStatus looks the same as NoneStatus on the tile; the throwable is
                    // passed on to onError.
                    state = Tile.STATE_INACTIVE
                    icon = R.drawable.ic_notification_disconnected.icon
                    label = getString(R.string.tile_connect)
                    onError(status.throwable)
                }
            }
            // Tile property changes take effect only after Tile.updateTile. When qsTile is null,
            // the apply block is skipped and nothing is drawn.
            updateTile()
        }
    }

    /**
     * Обновляет плитку
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun updateTile(isConnected: Boolean) {
        qsTile?.apply {
            // Online maps to the inactive connect look and offline to unavailable. Both show the
            // disconnected icon, so this overload never shows the VPN as up.
            if (isConnected) {
                state = Tile.STATE_INACTIVE
                icon = R.drawable.ic_notification_disconnected.icon
                label = getString(R.string.tile_connect)
            } else {
                state = Tile.STATE_UNAVAILABLE
                icon = R.drawable.ic_notification_disconnected.icon
                label = getString(R.string.tile_connect)
            }
            updateTile()
        }
    }
}
