/*
 * Runs queued background jobs that load the servers for a connection type, drop blacklisted ones
 * and check the whitelist, then either start one ping work chain per server followed by a single
 * result worker, or queue the same job again. Repositories are injected in onCreate before any job
 * is handled. Each job's subscription goes into compositeDisposable, which the stop broadcast or
 * onDestroy disposes.
 */
package com.obvalio.switcherryandroidapp.vpn.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.core.app.JobIntentService
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkContinuation
import androidx.work.WorkManager

import com.obvalio.switcherryandroidapp.vpn.dagger.Dagger
import com.obvalio.switcherryandroidapp.vpn.workers.PingResultWorker
import com.obvalio.switcherryandroidapp.vpn.workers.PingWorker

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import ru.taltenia.core.log
import ru.taltenia.domain.enums.connection.ConnectionType
import ru.taltenia.domain.enums.connection.ErrorStatus
import ru.taltenia.domain.repositories.ServersRepository
import ru.taltenia.domain.repositories.VpnRepository

import timber.log.Timber

class ListsProcessingService : JobIntentService() {

	companion object {

		/**
		 * Shared across the process because it lives in the companion; each handled job overwrites
		 * it, and onHandleWork reads it back straight away to load servers.
		 */
		var lastType: ConnectionType? = null

		fun enqueueWork(context: Context, connectionType: ConnectionType) {
			val intent = Intent(context, ListsProcessingService::class.java)
			intent.putExtra("CONNECT_TYPE", connectionType)
			// Every enqueue uses the same job id, as JobIntentService requires for one service
			// class.
			JobIntentService.enqueueWork(context, ListsProcessingService::class.java, 12334, intent)
		}

	}

	@Inject
	lateinit var serversRepository: ServersRepository

	@Inject
	lateinit var vpnRepository: VpnRepository

	private val compositeDisposable = CompositeDisposable()
	private lateinit var stopReceiver: StopBroadCastReceiver

	override fun onCreate() {

		// Injection runs before super.onCreate so both repositories are set before any work
		// reaches onHandleWork.
		Dagger.app.provide().inject(this)
		super.onCreate()

		// A stop broadcast cancels pending subscriptions, unregisters this receiver and stops the
		// service.
		stopReceiver = StopBroadCastReceiver {
			compositeDisposable.dispose()
			Timber.d("Stop Service")
			unregisterReceiver(stopReceiver)
			stopSelf()
		}
		val filter = IntentFilter(ConnectionService.ACTION_STOP)
		filter.addCategory(Intent.CATEGORY_DEFAULT)
		registerReceiver(stopReceiver, filter)

	}

	override fun onDestroy() {
		// The receiver may already have unregistered itself on stop, so a second unregister throws
		// IllegalArgumentException; it is only logged.
		try {
			unregisterReceiver(stopReceiver)
		} catch (e: IllegalArgumentException) {
			log(e)
		}
		compositeDisposable.dispose()
		super.onDestroy()
	}

	override fun onHandleWork(intent: Intent) {

		Timber.d("extractServersCommand")
		val type =
			intent.getSerializableExtra("CONNECT_TYPE") as ConnectionType
		lastType = type
		serversRepository.setConnectionType(type)

		// result.second chooses the branch: true fans out pings over result.first, false restarts
		// the job.
		val disposable = serversRepository.getServers(lastType!!)
			.map {
				serversRepository.filterByBlackList(it)
			}
			.flatMapObservable {
				serversRepository.checkWhiteList(it)
			}
			.subscribe({ result ->
				if (result.second) {
					Timber.d("check all servers")
					val workManager = WorkManager.getInstance(this)
					// one chain per server, joined before the result worker
					val workContinuation = WorkContinuation.combine(result.first.map {
						// Each server's host and id become the input of its own PingWorker chain.
						workManager.beginWith(
							OneTimeWorkRequestBuilder<PingWorker>()
								.setInputData(
									Data.Builder()
										.putString(PingWorker.URL, it.host)
										.putInt(PingWorker.HOST_ID, it.id)
										.build()
								)
								.build()
						)
					})
					// PingResultWorker starts only after every combined ping chain has finished.
					workContinuation.then(
						OneTimeWorkRequestBuilder<PingResultWorker>().build()
					).enqueue()
				} else {
					Timber.d("restartProcessing")
					// Queues the job again with the type from the original intent, so loading and
					// list checks run from the start.
					enqueueWork(
						applicationContext,
						intent.getSerializableExtra("CONNECT_TYPE") as ConnectionType
					)
				}
				Timber.d("Success")
			}, { e ->
				vpnRepository.submitConnectVpnStatus(ErrorStatus(e))
				Timber.d(e)
			})

		compositeDisposable.add(disposable)

	}

	class StopBroadCastReceiver(private val onStop: () -> Unit) : BroadcastReceiver() {

		override fun onReceive(context: Context, intent: Intent) = onStop()

	}

}
