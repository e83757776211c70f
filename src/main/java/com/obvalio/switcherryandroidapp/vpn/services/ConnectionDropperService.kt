/*
 * Schedules a one-off background job that drops the VPN when the user's subscription runs out.
 * While the service lives, it watches the VPN status stream. Each connected status fetches the
 * user, and if the expiration date is still ahead, it enqueues a ConnectionDropperWorker delayed
 * until that moment. A none or error status cancels the app's pending WorkManager jobs. The
 * stream's subscription is handed to the base service for disposal.
 */
package com.obvalio.switcherryandroidapp.vpn.services

import android.content.Intent
import android.os.IBinder

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.obvalio.switcherryandroidapp.vpn.dagger.Dagger
import com.obvalio.switcherryandroidapp.vpn.services.base.BaseService
import com.obvalio.switcherryandroidapp.vpn.workers.ConnectionDropperWorker

import ru.taltenia.core.isConnected
import ru.taltenia.core.isFuture
import ru.taltenia.core.isNoneOrError
import ru.taltenia.core.schedulerIoToMain
import ru.taltenia.domain.interactors.connection.ConnectionDropperInteractor

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Сервис для разрыва соединения сразу после истечения срока подписки
 */
class ConnectionDropperService : BaseService() {

    /**
     * Интерактор для взаимодействия с окончанием подписки
     */
    @Inject
    lateinit var interactor: ConnectionDropperInteractor

    override fun onCreate() {
        // Injection must come before the lateinit interactor is first read two lines below.
        Dagger.app.provide().inject(this)
        super.onCreate()
        val disposable = interactor.subscribeVpnStatus()
            .schedulerIoToMain()
            .subscribe({ connectStatus ->
                if (connectStatus.isConnected()) {
                    interactor.getUser()
                        .subscribe({ user ->
                            if (user.expirationDate.isFuture()) {
                                // This is the delay in milliseconds from now until expiry; with
                                // expiry one hour ahead it is 3,600,000 ms.
                                val delay = user.expirationDate.timeInMillis - System.currentTimeMillis()
                                val disconnect = OneTimeWorkRequest.Builder(ConnectionDropperWorker::class.java)
                                    .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                                    .build()
                                WorkManager.getInstance(baseContext).enqueue(disconnect)
                            }
                        }, { onError(it) })
                } else if (connectStatus.isNoneOrError()) {
                    // cancelAllWork removes every pending WorkManager request of the app, not only
                    // dropper jobs.
                    WorkManager.getInstance(baseContext).cancelAllWork()
                }
            }, { onError(it) })
        disposeOnServiceDisconnect(disposable)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return START_STICKY
    }
}
