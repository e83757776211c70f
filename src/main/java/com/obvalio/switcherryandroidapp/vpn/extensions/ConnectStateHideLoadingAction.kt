/*
 * RxJava Action that calls hideLoading on the given view each time it runs.
 */
package com.obvalio.switcherryandroidapp.vpn.extensions

import com.obvalio.switcherryandroidapp.vpn.ui.base.views.BaseView

import io.reactivex.functions.Action

class ConnectStateHideLoadingAction(private val view: BaseView) : Action {

    override fun run() {
        view.hideLoading()
    }

}
