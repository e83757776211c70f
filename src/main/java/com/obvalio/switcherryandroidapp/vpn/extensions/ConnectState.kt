package com.obvalio.switcherryandroidapp.vpn.extensions

import com.obvalio.switcherryandroidapp.vpn.ui.base.views.BaseView

import io.reactivex.Single

/**
 * Shows the view's loading while the call runs and hides it once the call ends or is disposed.
 */
fun <T> Single<T>.connectState(view: BaseView): Single<T> =
    doOnSubscribe(ConnectStateShowLoadingConsumer(view))
        .doFinally(ConnectStateHideLoadingAction(view))
