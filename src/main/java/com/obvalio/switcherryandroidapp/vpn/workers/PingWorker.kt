package com.obvalio.switcherryandroidapp.vpn.workers

import android.content.Context

import androidx.work.RxWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import com.obvalio.switcherryandroidapp.vpn.dagger.Dagger

import io.reactivex.Single

import javax.inject.Inject

import ru.taltenia.domain.repositories.ServersRepository

/**Main background work which responsible for ping test to each server from a shortened server list
 */
class PingWorker(
    context: Context,
    workerParameters: WorkerParameters
) : RxWorker(context, workerParameters) {

    @Inject
    lateinit var serversRepository: ServersRepository
    private var hostId: Int = -1

    override fun createWork(): Single<Result> {
        Dagger.app.provide().inject(this)

        // A missing HOST_ID leaves the sentinel -1.
        hostId = inputData.getInt(HOST_ID, -1)

        // URL must be in the input data; without it the non-null assertion throws and the work
        // fails.
        return serversRepository
                .checkServer(inputData.getString(URL)!!, hostId)
                .map { isInWhiteList ->

                    val outData = workDataOf(
                        //Returns result of checking, whether the ping test was successful
                        IS_IN_WHITE_LIST_DATA to isInWhiteList,
                        //Send the current hostId
                        HOST_ID to hostId
                    )

                    // The work succeeds even when the ping fails; the outcome travels in
                    // IS_IN_WHITE_LIST_DATA, and HOST_ID tells the reader which host it belongs
                    // to.
                    Result.success(
                        outData
                    )
                }
    }

    /**
     * These keys are shared by input and output data.
     */
    companion object {
        const val HOST_ID = "HOST_ID"
        const val URL = "URL"
        const val IS_IN_WHITE_LIST_DATA = "IS_IN_WHITE_LIST_DATA"
    }

}
