package com.obvalio.switcherryandroidapp.vpn.ui.connection

import com.obvalio.switcherryandroidapp.vpn.ui.base.delegates.BaseDelegate
import ru.taltenia.core.isConnected
import ru.taltenia.core.isNoneOrError
import ru.taltenia.core.schedulerIoToMain
import ru.taltenia.core_ui.utils.Timer
import ru.taltenia.domain.entities.config.ApplicationConfig
import ru.taltenia.domain.enums.connection.ConnectVpnStatus
import ru.taltenia.domain.enums.connection.ConnectingStatus
import ru.taltenia.domain.enums.connection.ConnectionType
import ru.taltenia.domain.enums.connection.FastestFree
import ru.taltenia.domain.enums.connection.NoneStatus
import ru.taltenia.domain.interactors.connection.ConnectionInteractor

/**
 * Drives the connect flow for premium, fake-premium and free users and the countdown timer. The
 * screen supplies the action callbacks, and any that are unset are skipped.
 */
class ConnectionDelegate(val interactor: ConnectionInteractor, val config: ApplicationConfig) :
    BaseDelegate() {

    /**
     * Null until initTimer runs. Each call replaces it with a new instance.
     */
    var timer: Timer? = null

    /**
     * Выставляется в начале процесса подключения и сбрасывается после успешного подключения
     */
    var isConnectionProcessStarted: Boolean = false

    /**
     * Этот флаг позволяет понять кто запустил процесс подключения
     * Переподключаемся мы или присоединяемся в первый раз
     */
    var isConnectionRestart: Boolean = false

    /**
     * Говорит что это первый старт экрана
     */
    var isFirstStartScreen: Boolean = true

    /**
     * Указывает что последний раз когда терялось соединение
     * Мы были или не были подключены
     */
    var wasOnlineBeforeLostConnection: Boolean = false

    /**
     * Текущий тип подключения
     */
    var connectionType: ConnectionType? = null

    /**
     * Это состояние позволяет выполнить действие после отключения.
     */
    var pendingDisconnectAction: PendingAction? = null

    /**
     * Определяет необходимо ли просто перезапустить экран подключения или перейти на Premium Screen
     */
    var actionRestartScreen: (() -> Unit)? = null
    var actionPremiumScreen: (() -> Unit)? = null

    /**
     * Действия с рекламой которые вызываются для показа любой рекламы (Rewarded Video или Interstitial)
     */
    var actionShowRewarded: (() -> Unit)? = null
    var actionShowInterstitial: (() -> Unit)? = null

    /**
     * Действие для обновления данных плашки, вызывается на каждом тике таймера
     */
    var actionRefreshTraffic: (() -> Unit)? = null

    /**
     * Действие для вывода времени одного или двух часов
     */
    var actionSetTimerText: ((String) -> Unit)? = null

    /**
     * Основная функция для запуска процесса подключения
     */
    fun checkUserStatusAndConnectVpn() {
        // Set before any branch, so the early-return disconnect path also counts as a started
        // process.
        isConnectionProcessStarted = true

        val isFakePremium = interactor.isFakePremium()
        val isPremium = interactor.isPremium()

        // Если перед началом подключения был включен VPN и надо показать рекламу
        if (!isPremium && !isFakePremium && interactor.isVpnConnected()) {
            pendingDisconnectAction = PendingAction.RestartFragment
            interactor.disconnectVpn()
            return interactor.setConnectionType(FastestFree)
        }

        // On a restart the status shows Connecting at once, before the server list loads.
        if (isConnectionRestart) {
            interactor.setConnectVpnStatus(ConnectingStatus)
        }

        if (!isPremium) {
            compositeDisposable.add(
                interactor.getServers().schedulerIoToMain()
                    .subscribe(
                        { servers ->
                            if (servers.isEmpty()) {
                                interactor.setConnectVpnStatus(NoneStatus)

                                // Не показываем рекламу при недоступности сервера
                                actionPremiumScreen?.invoke()
                            } else {
                                // A fake-premium user connects right away, and the interstitial is
                                // shown only on a first connect.
                                if (isFakePremium) {
                                    // Этот флаг проверяет нужно ли показывать interstitial
                                    if (!isConnectionRestart) {
                                        actionShowInterstitial?.invoke()
                                    }
                                    interactor.startConnection()
                                    interactor.setConnectVpnStatus(ConnectingStatus)
                                } else {
                                    // The connection is not started here. Only the rewarded flow
                                    // is triggered.
                                    actionShowRewarded?.invoke()
                                }
                            }
                        }, { onError(it) }
                    )
            )
        } else {
            // В премиуме подключаемся сразу, без рекламы
            interactor.startConnection()

            interactor.setConnectVpnStatus(ConnectingStatus)
        }
    }

    /**
     * Обрабатывает новый статус VPN и выполняет отложенное действие после отключения
     */
    fun refreshConnection(status: ConnectVpnStatus?) {
        // Если перед началом подключения был включен VPN и надо показать рекламу
        if (!interactor.isPremium() && !interactor.isFakePremium() && interactor.isVpnConnected()) {
            pendingDisconnectAction = PendingAction.RestartFragment

            onForceDisconnect()

            interactor.setConnectionType(FastestFree)
        }

        // Copied into a local so the nullable property can be smart-cast and invoked.
        val pendingAction = pendingDisconnectAction
        // A pending action runs only after the VPN reports None or Error, and then it is cleared
        // so it runs once.
        if (status?.isNoneOrError() == true && pendingAction != null) {
            pendingAction(this)
            pendingDisconnectAction = null
        }

        // Cleared only on Connected. Errors leave the flag set.
        if (status?.isConnected() == true) {
            isConnectionProcessStarted = false
        }
    }

    fun onForceDisconnect() {
        // Clearing this makes the next connect count as a first connect, so the interstitial is
        // shown again.
        isConnectionRestart = false

        interactor.disconnectVpn()
    }

    fun isPremium() = interactor.isPremium()

    /**
     * The tariff calls restart the countdown on main once granted; every status goes through
     * refreshConnection on main before it reaches the subscriber.
     */
    fun subscribeForOneHour() =
        interactor.subscribeForOneHour().schedulerIoToMain().doOnComplete(OneHourTimerAction(this))

    fun subscribeForTwoHour() =
        interactor.subscribeForTwoHour().schedulerIoToMain().doOnComplete(TwoHourTimerAction(this))

    fun subscribeVpnStatus() =
        interactor.subscribeVpnStatus().schedulerIoToMain().doOnNext(VpnStatusConsumer(this))

    fun onConnect() {
        // Does nothing while the VPN is connected.
        if (!interactor.isVpnConnected()) {
            checkUserStatusAndConnectVpn()
        }
    }

    fun initTimer() {
        val timeRemaining = interactor.getFakePremiumEndTime() - System.currentTimeMillis()

        val timerBuilder = Timer.Builder().apply {
            from = timeRemaining
            to = 0

            // Example: 3,725,000 ms gives 1 h, 2 min, 5 s, which is shown as "01:02:05".
            onTickListener = { millisUntilFinished ->
                actionRefreshTraffic?.invoke()

                val hours = (millisUntilFinished / (1000 * 60 * 60))
                val minutes = (millisUntilFinished - (hours * 1000 * 60 * 60)) / (1000 * 60)
                val seconds =
                    (millisUntilFinished - (hours * 1000 * 60 * 60) - (minutes * 1000 * 60)) / (1000)

                actionSetTimerText?.invoke(
                    getTimeString(hours) + ":" +
                            getTimeString(minutes) + ":" +
                            getTimeString(seconds)
                )
            }

            // When the countdown reaches zero, the VPN is disconnected.
            onTickEndListener = {
                onForceDisconnect()
            }
        }

        timer = Timer(timerBuilder)
    }

    /**
     * Pads one-digit values to two digits. Larger values are kept whole, so 120 hours prints as
     * "120".
     */
    fun getTimeString(value: Long) = if (value < 10) "0$value" else "$value"

    sealed class PendingAction {
        abstract operator fun invoke(delegate: ConnectionDelegate)

        object RestartFragment : PendingAction() {
            // Returns Unit when no restart callback is set.
            override fun invoke(delegate: ConnectionDelegate) =
                delegate.actionRestartScreen?.invoke() ?: Unit
        }

        object Reconnect : PendingAction() {
            override fun invoke(delegate: ConnectionDelegate) = delegate.checkUserStatusAndConnectVpn()
        }
    }
}
