/*
 * Base Moxy presenter that collects RxJava subscriptions and disposes them all in onDestroy. It
 * also has one shared error path that logs the error, clears both loading indicators, shows the
 * error and reports it to Crashlytics.
 */
package com.obvalio.switcherryandroidapp.vpn.ui.base.presenters

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvalio.switcherryandroidapp.vpn.ui.base.views.BaseView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import moxy.MvpPresenter
import ru.taltenia.core.log
import timber.log.Timber

abstract class BasePresenter<V : BaseView> : MvpPresenter<V>() {
    private val compositeDisposable: CompositeDisposable by lazy(::CompositeDisposable)

    /**
     * Returns the same Disposable, so it can end a subscribe chain. If the composite is already
     * disposed, anything added to it is disposed at once.
     */
    fun Disposable.disposeOnPresenterDestroy() = apply {
        compositeDisposable.add(this)
    }

    /**
     * The JvmName prevents a JVM signature clash with the extension above, which compiles to the
     * same name and parameter.
     */
    @JvmName("addOnPresenterDestroy")
    fun disposeOnPresenterDestroy(disposable: Disposable) = disposable.disposeOnPresenterDestroy()

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    /**
     * Both loading indicators are hidden before the error is shown, so the view does not keep a
     * spinner over the error.
     */
    fun onError(throwable: Throwable) {
        log(throwable)
        Timber.d(throwable)
        viewState.hideLoadingDialog()
        viewState.hideLoading()
        viewState.showError(throwable)
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
