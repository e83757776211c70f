/*
 * Base for started services whose onBind returns no binder. Subclasses register subscriptions
 * through disposeOnServiceDisconnect so onDestroy disposes them together, and they report failures
 * through onError.
 */
package com.obvalio.switcherryandroidapp.vpn.services.base

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import ru.taltenia.core.log

import timber.log.Timber

open class BaseService : Service() {

    protected val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    /**
     * Returns the same disposable it was given. The caller can keep it and dispose it alone, and
     * the service still disposes it on destroy.
     */
    fun disposeOnServiceDisconnect(disposable: Disposable): Disposable {
        return disposable.also { compositeDisposable.add(it) }
    }

    /**
     * Sends the same throwable to three sinks: the core log, Timber at debug level and Crashlytics
     * as a non-fatal exception.
     */
    fun onError(throwable: Throwable) {
        log(throwable)
        Timber.d(throwable)
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
