/*
 * Gives the restore presenter a new RestoreView view-state object on each request.
 */
package ru.taltenia.cherry.ui.restore

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RestorePresenter$$ViewStateProvider` : ViewStateProvider() {
	override fun getViewState(): MvpViewState<out MvpView> = `RestoreView$$State`()
}
