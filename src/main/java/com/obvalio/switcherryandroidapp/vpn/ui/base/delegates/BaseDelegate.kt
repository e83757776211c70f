/*
 * Base for delegates: holds a lazily built disposable container and reports each error to the app
 * logger, to Timber at debug level and to Crashlytics as a recorded exception.
 */
package com.obvalio.switcherryandroidapp.vpn.ui.base.delegates

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.disposables.CompositeDisposable
import ru.taltenia.core.log
import timber.log.Timber

open class BaseDelegate {

    val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    fun onError(throwable: Throwable) {
        log<Throwable>(throwable)
        Timber.d(throwable)
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
