/*
 * Presenter for the disconnect screen with no logic of its own. It supplies the delegate, whose
 * interactor the activity calls directly, from Dagger.app.provide().
 */
package com.obvalio.switcherryandroidapp.vpn.ui.disconnect

import com.obvalio.switcherryandroidapp.vpn.dagger.Dagger
import com.obvalio.switcherryandroidapp.vpn.ui.base.presenters.BaseDelegatePresenter

import moxy.InjectViewState

@InjectViewState
class DisconnectPresenter : BaseDelegatePresenter<DisconnectDelegate, DisconnectView>() {

    override fun provideDelegate(): DisconnectDelegate {
        return Dagger.app.provide().delegate
    }

}
