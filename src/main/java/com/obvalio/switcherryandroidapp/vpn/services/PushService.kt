/*
 * Firebase service that injects a push repository and sends each new token to it on the IO
 * scheduler, with results on the main thread; a success is ignored and a failure goes to the log,
 * Timber and Crashlytics.
 */
package com.obvalio.switcherryandroidapp.vpn.services

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvalio.switcherryandroidapp.vpn.dagger.Dagger
import com.obvalio.switcherryandroidapp.vpn.services.base.BaseFirebaseService

import javax.inject.Inject

import ru.taltenia.core.log
import ru.taltenia.core.schedulerIoToMain
import ru.taltenia.domain.repositories.PushRepository

import timber.log.Timber

class PushService : BaseFirebaseService() {

	@Inject
	lateinit var repository: PushRepository

	override fun onCreate() {
		Dagger.app.provide().inject(this)
		super.onCreate()
	}

	override fun onNewToken(token: String) {
		super.onNewToken(token)
		// The subscription is held in compositeDisposable from the base service.
		compositeDisposable.add(
			repository.setToken(token).schedulerIoToMain()
				.subscribe({},
					{
						log(it)
						Timber.d(it)
						FirebaseCrashlytics.getInstance().recordException(it)
					})
		)
	}

}
