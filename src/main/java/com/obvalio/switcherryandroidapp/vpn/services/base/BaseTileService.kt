package com.obvalio.switcherryandroidapp.vpn.services.base

import android.service.quicksettings.TileService

import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.reactivex.disposables.CompositeDisposable

import ru.taltenia.core.log

import timber.log.Timber

open class BaseTileService : TileService() {

    protected val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Subscriptions end when the tile stops listening, not when it is destroyed. The composite is
     * cleared, not disposed, so the next start of listening can add to it again.
     */
    override fun onStopListening() {
        super.onStopListening()
        compositeDisposable.clear()
    }

    fun onError(throwable: Throwable) {
        log(throwable)
        Timber.d(throwable)
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
