package com.obvalio.switcherryandroidapp.vpn.workers

import android.content.Context

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.obvalio.switcherryandroidapp.vpn.dagger.Dagger
import com.obvalio.switcherryandroidapp.vpn.services.base.BaseRxWorker

import io.reactivex.Single

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.strongswan.android.logic.CharonVpnService

import ru.taltenia.core.isFakePremium
import ru.taltenia.core.isFuture
import ru.taltenia.core.isPremium
import ru.taltenia.core.schedulerIoToMain
import ru.taltenia.core_ui.extensions.platform.startService
import ru.taltenia.domain.interactors.connection.ConnectionDropperInteractor

/**Background service for watch the state of connecting.
 * Checks the user's subscription status after the expiration date is over.
 */
class ConnectionDropperWorker(
    private val context: Context,
    parameters: WorkerParameters
) : BaseRxWorker(context, parameters) {

    @Inject
    lateinit var interactor: ConnectionDropperInteractor

    init {
        Dagger.app.provide().inject(this)
    }

    /**
     * When the VPN is not connected the work succeeds at once and schedules nothing, so the chain
     * of delayed checks ends here.
     */
    override fun createWork(): Single<Result> {
        //Check connection status
        return if (interactor.isVpnConnected()) {
            //Get user
            interactor.getUser()
                    .schedulerIoToMain()
                    .doOnSuccess { user ->
                        if (!(user.isPremium() || user.isFakePremium())) {
                            //If user not premium anymore then stop strongswan service and update status
                            startService(context, CharonVpnService::class) {
                                // This action makes CharonVpnService tear down the active tunnel.
                                it.action = "org.strongswan.android.CharonVpnService.DISCONNECT"
                            }

                            // Resets the stored connection status once the service has been asked
                            // to disconnect.
                            interactor.submitNoneStatus()
                        } else {
                            //Recall work if user premium yet and have expired date
                            val expirationDate = user.expirationDate

                            // A past expiration date schedules no follow-up check.
                            if (expirationDate.isFuture()) {
                                //Time left until expiration date
                                val timeLeft = expirationDate.timeInMillis - System.currentTimeMillis()

                                //Create delayed work
                                val workRequest = OneTimeWorkRequestBuilder<ConnectionDropperWorker>()
                                        .setInitialDelay(timeLeft, TimeUnit.MILLISECONDS)
                                        .build()

                                //Start delayed work
                                WorkManager.getInstance(context).enqueue(workRequest)
                            }
                        }
                    }.map { Result.success() }
        } else Single.just(Result.success())
    }
}
