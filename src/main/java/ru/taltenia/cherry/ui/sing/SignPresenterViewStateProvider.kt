/*
 * Gives Moxy a new `SignView$$State` each time SignPresenter's view state is requested.
 */
package ru.taltenia.cherry.ui.sing

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SignPresenter$$ViewStateProvider` : ViewStateProvider() {
	override fun getViewState(): MvpViewState<out MvpView> {
		return `SignView$$State`()
	}
}
