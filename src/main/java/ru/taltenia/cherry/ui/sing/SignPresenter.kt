/*
 * Drives the sign-in screen through a SignDelegate taken from the Dagger graph, which supplies
 * both the link config and the sign-in interactor.
 */
package ru.taltenia.cherry.ui.sing

import com.obvalio.switcherryandroidapp.vpn.dagger.Dagger
import com.obvalio.switcherryandroidapp.vpn.ui.base.delegates.BaseDelegate
import com.obvalio.switcherryandroidapp.vpn.ui.base.presenters.BaseDelegatePresenter
import com.obvalio.switcherryandroidapp.vpn.ui.sign.SignDelegate
import moxy.InjectViewState
import ru.taltenia.core.schedulerIoToMain
import ru.taltenia.domain.enums.link.Link

@InjectViewState
class SignPresenter : BaseDelegatePresenter<BaseDelegate, SignView>() {

	/**
	 * The casts in this class and in SignFragment rely on this returning a SignDelegate.
	 */
	override fun provideDelegate(): BaseDelegate {
		return Dagger.app.sign.provide().delegate
	}

	fun getLink(link: Link): String {
		return (delegate as SignDelegate).config.getLink(link)
	}

	/**
	 * Shows loading first. Success hides it and opens the account screen, errors go to the base
	 * onError, and the subscription is disposed when the presenter is destroyed.
	 */
	fun singIn(email: String, pass: String) {
		viewState.showLoading()
		(delegate as SignDelegate).interactor.singIn(email, pass)
			.schedulerIoToMain()
			.subscribe({
				viewState.hideLoading()
				viewState.startAccountFragment()
			}, {
				onError(it)
			}).disposeOnPresenterDestroy()
	}
}
