/*
 * Gives the token screen a presenter whose delegate comes from the Dagger restorePass component;
 * callers cast that delegate to RestoreTokenDelegate to reach its interactor and data.
 */
package ru.taltenia.cherry.ui.restore.token

import com.obvalio.switcherryandroidapp.vpn.dagger.Dagger
import com.obvalio.switcherryandroidapp.vpn.ui.base.delegates.BaseDelegate
import com.obvalio.switcherryandroidapp.vpn.ui.base.presenters.BaseDelegatePresenter

import moxy.InjectViewState

@InjectViewState
class RestoreTokenPresenter : BaseDelegatePresenter<BaseDelegate, RestoreTokenView>() {
    override fun provideDelegate(): BaseDelegate = Dagger.app.restorePass.provide().restoreTokenDelegate
}
