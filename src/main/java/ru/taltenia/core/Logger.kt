/*
 * Holds extension helpers shared across the app: view visibility and text-input hooks, JSON
 * decoding of HTTP bodies, Rx threading, version and color lookup, logging, and checks on user
 * subscription and VPN connection state. Each is a standalone function. The subscription checks
 * build on each other, with isPremium excluding the users that isFakePremium accepts.
 */
package ru.taltenia.core

import android.content.Context
import android.content.pm.PackageManager
import android.service.quicksettings.TileService
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.google.gson.Gson

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Calendar

import okhttp3.ResponseBody
import okhttp3.internal.readBomAsCharset

import ru.taltenia.core_ui.watchers.OnlyEnglishEmailTextWatcher
import ru.taltenia.domain.entities.User
import ru.taltenia.domain.enums.connection.ConnectVpnStatus
import ru.taltenia.domain.enums.connection.ConnectedStatus
import ru.taltenia.domain.enums.connection.ErrorStatus
import ru.taltenia.domain.enums.connection.NoneStatus

fun EditText.addEmailMask() {
    addTextChangedListener(OnlyEnglishEmailTextWatcher(this))
}

fun <T> ResponseBody.fromJson(clazz: Class<T>): T? {
    // A byte-order mark at the start, if present, picks the charset; otherwise the content type's
    // charset or UTF-8 is used. The use block closes the source afterwards, so the body can be
    // read only once.
    val responseStr = source().use { source ->
        source.readString(charset = source.readBomAsCharset(contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8))
    }
    // An empty or unparsable body yields null
    return when {
        responseStr.isNotEmpty() -> {
            try {
                // Any parse failure, including JSON that doesn't match clazz, is swallowed and
                // returned as null.
                Gson().fromJson(responseStr, clazz)
            } catch (ex: Exception) {
                null
            }
        }
        else -> null
    }
}

fun Context.getCompatColor(@ColorRes colorResId: Int): Int = ContextCompat.getColor(this, colorResId)

fun Context.getVersionName(): String {
    // Falls back to an empty string if the package lookup fails.
    val versionName = try {
        packageManager.getPackageInfo(packageName, 0).versionName
    } catch (ex: PackageManager.NameNotFoundException) {
        ex.printStackTrace()
        ""
    }

    return versionName
}

fun ConnectVpnStatus.isConnected() =
    when (this) {
        is ConnectedStatus -> true
        else -> false
    }

/**
 * True only for a video-ad grant whose expiry is set and still in the future; for example, an
 * expiry one hour ahead with provider VIDEO_AD gives true, while a zero expiry counts as never
 * set.
 */
fun User.isFakePremium() = expirationDate.timeInMillis != 0L
        && System.currentTimeMillis() < expirationDate.timeInMillis
        && paymentProvider == User.PaymentProvider.VIDEO_AD

fun Calendar.isFuture(): Boolean = System.currentTimeMillis() < timeInMillis

fun ConnectVpnStatus.isNoneOrError() =
    when (this) {
        is NoneStatus, is ErrorStatus -> true
        else -> false
    }

/**
 * Uses the same expiry test as isFakePremium but excludes video-ad grants, so a user can't count
 * as both.
 */
fun User.isPremium() = expirationDate.timeInMillis != 0L
        && System.currentTimeMillis() < expirationDate.timeInMillis
        && !isFakePremium()

/**
 * Tags the entry with the receiver's class name, so calling it from inside an object names that
 * object's class.
 */
fun <T : Throwable> Any.log(ex: T, msg: String = "") {
    // Errors are logged only outside release builds
    if (BuildConfig.BUILD_TYPE != "release") {
        Log.e(javaClass.simpleName, msg, ex)
    }
}

fun View.makeGone() {
    // Assigns only on change, so calling it on a view already in that state does nothing;
    // makeInvisible and makeVisible below follow the same rule.
    if (visibility != View.GONE) {
        visibility = View.GONE
    }
}

fun View.makeInvisible() {
    if (visibility != View.INVISIBLE) {
        visibility = View.INVISIBLE
    }
}

fun View.makeVisible() {
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
}

fun EditText.onTextChanged(lambda: (text: String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        // Fires on every edit with the whole current text, not just the changed part.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            lambda(s.toString())
        }
    })
}

/**
 * Runs the work on the IO pool and delivers results on the Android main thread; the Flowable,
 * Observable and Single overloads below do the same.
 */
fun Completable.schedulerIoToMain(): Completable =
    this.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

/**
 * Shows the dialog with no tag.
 */
fun DialogFragment.show(fragmentManager: FragmentManager) = this.show(fragmentManager, null)

fun TileService.startLauncherActivityAndCollapse() {
    // Opens this app's launch activity from a quick settings tile; any exception is caught and
    // passed to log, so a failure is silent in release builds.
    try {
        this.startActivityAndCollapse(packageManager.getLaunchIntentForPackage(packageName))
    } catch (ex: Exception) {
        log(ex)
    }
}

fun <T : Any> Flowable<T>.schedulerIoToMain(): Flowable<T> =
    this.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Observable<T>.schedulerIoToMain(): Observable<T> =
    this.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Single<T>.schedulerIoToMain(): Single<T> =
    this.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
