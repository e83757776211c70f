/*
 * Presenter for the support screen, taking its delegate from the Dagger support component and
 * preparing the view once when first attached.
 */
package ru.taltenia.cherry.ui.support

import com.obvalio.switcherryandroidapp.vpn.dagger.Dagger
import com.obvalio.switcherryandroidapp.vpn.ui.base.delegates.BaseDelegate
import com.obvalio.switcherryandroidapp.vpn.ui.base.presenters.BaseDelegatePresenter
import com.obvalio.switcherryandroidapp.vpn.ui.support.SupportDelegate
import moxy.InjectViewState

@InjectViewState
class SupportPresenter : BaseDelegatePresenter<BaseDelegate, SupportView>() {

    override fun provideDelegate(): BaseDelegate =
        Dagger.app.support.provide().delegate

    /**
     * Runs only on the first attach: a null login is skipped, then setValidation turns on the
     * field listeners.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        (delegate as SupportDelegate).interactor.getAccountLogin()?.let(viewState::setLogin)
        viewState.setValidation(true)
    }

}
