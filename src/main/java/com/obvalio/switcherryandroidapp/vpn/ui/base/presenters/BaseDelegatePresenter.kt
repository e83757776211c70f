/*
 * Gives presenters a lazily built delegate, and disposes the delegate's subscriptions when the
 * presenter is destroyed.
 */
package com.obvalio.switcherryandroidapp.vpn.ui.base.presenters

import com.obvalio.switcherryandroidapp.vpn.ui.base.delegates.BaseDelegate
import com.obvalio.switcherryandroidapp.vpn.ui.base.views.BaseView

abstract class BaseDelegatePresenter<D: BaseDelegate, V: BaseView>: BasePresenter<V>() {
    /**
     * Built by provideDelegate on first access; every later read returns that same instance.
     */
    val delegate: D by lazy(this::provideDelegate)

    abstract fun provideDelegate(): D

    override fun onDestroy() {
        super.onDestroy()
        // If the delegate was never used, reading it here creates it just to dispose it.
        delegate.compositeDisposable.dispose()
    }
}
