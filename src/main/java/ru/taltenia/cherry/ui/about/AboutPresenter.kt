/*
 * Presenter for the about screen. It takes its delegate from the app's Dagger graph and, on the
 * first view attach, sends the delegate's menu items to the view state.
 */
package ru.taltenia.cherry.ui.about

import com.obvalio.switcherryandroidapp.vpn.dagger.Dagger
import com.obvalio.switcherryandroidapp.vpn.ui.about.AboutDelegate
import com.obvalio.switcherryandroidapp.vpn.ui.base.delegates.BaseDelegate
import com.obvalio.switcherryandroidapp.vpn.ui.base.presenters.BaseDelegatePresenter

import moxy.InjectViewState

@InjectViewState
class AboutPresenter : BaseDelegatePresenter<BaseDelegate, AboutView>() {

    override fun provideDelegate(): BaseDelegate =
        Dagger.app.about.provide().run { delegate }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Runs once per presenter; the cast throws if the delegate is not an AboutDelegate.
        viewState.submit((delegate as AboutDelegate).interactor.getMenuItems())
    }
}
