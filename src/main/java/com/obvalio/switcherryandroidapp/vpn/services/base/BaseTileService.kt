package com.obvalio.switcherryandroidapp.vpn.services.base

import android.service.quicksettings.TileService

import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.reactivex.disposables.CompositeDisposable

import ru.taltenia.core.log

import timber.log.Timber

open class BaseTileService : TileService() {

    protected val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Subscriptions end when the tile stops listening, not when it is destroyed. The composite
     * cannot be reused, so later adds are disposed at once.
     */
    override fun onStopListening() {
        super.onStopListening()
        compositeDisposable.dispose()
    }

    fun onError(throwable: Throwable) {
        log(throwable)
        Timber.d(throwable)
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
