/*
 * Forwards Timber log messages, and any attached throwable as a recorded exception, to Firebase
 * Crashlytics, turning on Crashlytics collection when the tree is created.
 */
package com.obvalio.switcherryandroidapp.vpn.utils.log

import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics

import timber.log.Timber

class CrashlyticsTree : Timber.Tree() {

    init {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (!(priority == Log.DEBUG || priority == Log.VERBOSE)) {
            FirebaseCrashlytics.getInstance().log(message)
            t?.let {
                FirebaseCrashlytics.getInstance().recordException(it)
            }
        }
    }

    override fun isLoggable(tag: String?, priority: Int): Boolean {
        // Timber checks this before calling log, so only WARN, ERROR and ASSERT entries reach
        // Crashlytics.
        return priority > Log.INFO
    }
}
