/*
 * Restore-screen presenter whose only own logic is taking its delegate from the app's Dagger
 * graph; the screen uses that delegate's interactor.
 */
package ru.taltenia.cherry.ui.restore

import com.obvalio.switcherryandroidapp.vpn.dagger.Dagger
import com.obvalio.switcherryandroidapp.vpn.ui.base.delegates.BaseDelegate
import com.obvalio.switcherryandroidapp.vpn.ui.base.presenters.BaseDelegatePresenter

import moxy.InjectViewState

@InjectViewState
class RestorePresenter : BaseDelegatePresenter<BaseDelegate, RestoreView>() {
	override fun provideDelegate(): BaseDelegate = Dagger.app.restorePass.provide().restoreDelegate
}
