/*
 * RxJava Consumer of Disposable, the shape of subscription callbacks such as doOnSubscribe; it
 * shows the view's loading indicator and ignores the disposable.
 */
package com.obvalio.switcherryandroidapp.vpn.extensions

import com.obvalio.switcherryandroidapp.vpn.ui.base.views.BaseView

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class ConnectStateShowLoadingConsumer(private val view: BaseView) : Consumer<Disposable> {

    override fun accept(disposable: Disposable) {
        view.showLoading()
    }

}
