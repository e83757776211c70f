/*
 * Lets Moxy create a new DisconnectView$$State as the view state of DisconnectPresenter.
 */
package com.obvalio.switcherryandroidapp.vpn.ui.disconnect

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `DisconnectPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `DisconnectView$$State`()

}
