package ru.taltenia.cherry.ui.main

import com.obvalio.switcherryandroidapp.vpn.dagger.Dagger
import com.obvalio.switcherryandroidapp.vpn.ui.base.delegates.BaseConnectDelegate
import com.obvalio.switcherryandroidapp.vpn.ui.base.presenters.BaseConnectPresenter

import moxy.InjectViewState

/**
 * Adds nothing of its own; BaseConnectPresenter forwards the VPN commands to MainActivity.
 */
@InjectViewState
class MainPresenter : BaseConnectPresenter<BaseConnectDelegate, MainView>() {

    override fun provideDelegate(): BaseConnectDelegate = Dagger.app.baseConnect.provide().delegate
}
