/*
 * Base for RxJava WorkManager workers: subclasses add subscriptions to one lazily created
 * composite, and it is disposed with all of them when WorkManager stops the worker.
 */
package com.obvalio.switcherryandroidapp.vpn.services.base

import android.content.Context

import androidx.work.RxWorker
import androidx.work.WorkerParameters

import io.reactivex.disposables.CompositeDisposable

abstract class BaseRxWorker(
    context: Context,
    parameters: WorkerParameters,
) : RxWorker(context, parameters) {

    protected val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    override fun onStopped() {
        compositeDisposable.dispose()
        super.onStopped()
    }
}
