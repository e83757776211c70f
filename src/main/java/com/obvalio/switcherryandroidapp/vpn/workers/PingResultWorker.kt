package com.obvalio.switcherryandroidapp.vpn.workers

import android.content.Context

import androidx.work.RxWorker
import androidx.work.WorkerParameters

import com.obvalio.switcherryandroidapp.vpn.dagger.Dagger
import com.obvalio.switcherryandroidapp.vpn.services.ListsProcessingService

import io.reactivex.Single

import javax.inject.Inject

import ru.taltenia.domain.enums.connection.Default
import ru.taltenia.domain.repositories.ServersRepository
import ru.taltenia.domain.repositories.VpnRepository

import timber.log.Timber

/**Worker for getting the result of the ping and possibly processes the result.
 */
class PingResultWorker(
    context: Context,
    workerParameters: WorkerParameters
) : RxWorker(context, workerParameters) {

    @Inject
    lateinit var vpnRepository: VpnRepository
    @Inject
    lateinit var serversRepository: ServersRepository

    /**
     * Injection happens here, so both repositories are only usable after this line.
     */
    override fun createWork(): Single<Result> {
        Dagger.app.provide().inject(this)

        // If whitelist is not empty then just connect using the fastest server
        if (serversRepository.isWhiteListNotEmpty()) {
            // If connecting is not currently allowed, nothing happens and the work still succeeds.
            if (vpnRepository.isAvailableToConnect()) {
                vpnRepository.connect(serversRepository.getFastestServer())
            }
        } else {
            // An empty whitelist means no server passed the ping, so all connection data is
            // cleared before processing starts over.
            serversRepository.clearAndRestart() // Clear all connection data

            // A Default connection type cannot restart list processing, so it is only logged.
            when (val savedConnectionType = serversRepository.getConnectionType()) {
                // If saved connectionType is Default then log error
                is Default -> Timber.e("Cant restart service! Saved connectionType is Default!")
                // Else run service
                else -> ListsProcessingService.enqueueWork(applicationContext, savedConnectionType)
            }
        }

        // Always succeeds, whether or not a connection or restart was made.
        return Single.just(Result.success())
    }
}
