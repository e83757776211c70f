/*
 * Base for the app's Firebase messaging service: subclasses add subscriptions to one lazily
 * created composite, and all of them are disposed when the service is destroyed.
 */
package com.obvalio.switcherryandroidapp.vpn.services.base

import android.annotation.SuppressLint

import com.google.firebase.messaging.FirebaseMessagingService

import io.reactivex.disposables.CompositeDisposable

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
open class BaseFirebaseService : FirebaseMessagingService() {

    protected val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing is final, so anything added to the composite after this point is disposed at
        // once.
        compositeDisposable.dispose()
    }
}
