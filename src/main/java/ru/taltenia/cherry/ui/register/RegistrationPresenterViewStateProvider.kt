/*
 * Lets Moxy build RegistrationPresenter's view state; each getViewState call returns a new
 * RegistrationView$$State.
 */
package ru.taltenia.cherry.ui.register

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RegistrationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `RegistrationView$$State`()
}
