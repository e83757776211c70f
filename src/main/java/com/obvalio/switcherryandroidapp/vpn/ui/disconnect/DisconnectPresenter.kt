package com.obvalio.switcherryandroidapp.vpn.ui.disconnect

import com.obvalio.switcherryandroidapp.vpn.dagger.Dagger
import com.obvalio.switcherryandroidapp.vpn.ui.base.delegates.BaseDelegate
import com.obvalio.switcherryandroidapp.vpn.ui.base.presenters.BaseDelegatePresenter

import moxy.InjectViewState

@InjectViewState
class DisconnectPresenter : BaseDelegatePresenter<BaseDelegate, DisconnectView>() {

    override fun provideDelegate(): BaseDelegate {
        // DisconnectActivity casts this delegate to DisconnectDelegate, so the component must
        // supply that type here or the cast fails at runtime.
        return Dagger.app.provide().delegate
    }

}
