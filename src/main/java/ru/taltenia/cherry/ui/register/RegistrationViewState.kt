/*
 * Sits between the registration presenter and its attached views. Each method wraps its call in a
 * command object and lets the command queue apply that command's strategy. It then forwards the
 * call to every attached view and marks the command applied. Only the validation-status command is
 * kept for replay to a view that attaches later, replacing an earlier queued status. Every other
 * command here uses SkipStrategy, so it is lost when no view is attached.
 */
package ru.taltenia.cherry.ui.register

import moxy.MvpView
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy

import ru.taltenia.domain.entities.validation.registration.AuthorizationDataStatus

class `RegistrationView$$State` : MvpViewState<RegistrationView>(), RegistrationView {
	/**
	 * beforeApply runs before the view check so the strategy can record the command even with no
	 * view attached; the early return then leaves afterApply unrun.
	 */
	override fun hideLoading() {
		val hideLoadingCommand: ViewCommand<RegistrationView> =
			HideLoadingCommand()
		viewCommands.beforeApply(hideLoadingCommand)
		if(hasNotView()) return
		for(view in views) {
			view.hideLoading()
		}
		viewCommands.afterApply(hideLoadingCommand)
	}

	override fun hideLoadingDialog() {
		val hideLoadingDialogCommand: ViewCommand<RegistrationView> =
			HideLoadingDialogCommand()
		viewCommands.beforeApply(hideLoadingDialogCommand)
		if(hasNotView()) return
		for(view in views) {
			view.hideLoadingDialog()
		}
		viewCommands.afterApply(hideLoadingDialogCommand)
	}

	/**
	 * Example: two status calls while detached leave only the second queued, since
	 * AddToEndSingleStrategy drops the earlier status command; a view attaching later receives
	 * just that one.
	 */
	override fun setPreValidationStatus(registerValidationStatus: AuthorizationDataStatus) {
		val setPreValidationStatusCommand: ViewCommand<RegistrationView> =
			SetPreValidationStatusCommand(registerValidationStatus)
		viewCommands.beforeApply(setPreValidationStatusCommand)
		if(hasNotView()) return
		for(view in views) {
			view.setPreValidationStatus(registerValidationStatus)
		}
		viewCommands.afterApply(setPreValidationStatusCommand)
	}

	/**
	 * Every attached view receives the same Throwable instance.
	 */
	override fun showError(e: Throwable) {
		val showErrorCommand: ViewCommand<RegistrationView> =
			ShowErrorCommand(e)
		viewCommands.beforeApply(showErrorCommand)
		if(hasNotView()) return
		for(view in views) {
			view.showError(e)
		}
		viewCommands.afterApply(showErrorCommand)
	}

	override fun showToast(resId: Int) {
		val showToastCommand: ViewCommand<RegistrationView> =
			ShowToastCommand(resId)
		viewCommands.beforeApply(showToastCommand)
		if(hasNotView()) return
		for(view in views) {
			view.showToast(resId)
		}
		viewCommands.afterApply(showToastCommand)
	}

	override fun showLoading() {
		val showLoadingCommand: ViewCommand<RegistrationView> =
			ShowLoadingCommand()
		viewCommands.beforeApply(showLoadingCommand)
		if(hasNotView()) return
		for(view in views) {
			view.showLoading()
		}
		viewCommands.afterApply(showLoadingCommand)
	}

	/**
	 * With SkipStrategy, a navigation request made while no view is attached is dropped and never
	 * replayed.
	 */
	override fun startAccountFragment() {
		val startAccountFragmentCommand: ViewCommand<RegistrationView> =
			StartAccountFragmentCommand()
		viewCommands.beforeApply(startAccountFragmentCommand)
		if(hasNotView()) return
		for(view in views) {
			view.startAccountFragment()
		}
		viewCommands.afterApply(startAccountFragmentCommand)
	}


	/**
	 * The only command kept in the queue, so its status is what a reattached view is restored to.
	 */
	inner class SetPreValidationStatusCommand(val status: AuthorizationDataStatus) :
		ViewCommand<RegistrationView>("setPreValidationStatus", AddToEndSingleStrategy::class.java) {

		override fun apply(view: RegistrationView) {
			view.setPreValidationStatus(status)
		}
	}

	inner class StartAccountFragmentCommand :
		ViewCommand<RegistrationView>("startAccountFragment", SkipStrategy::class.java) {

		override fun apply(view: RegistrationView) {
			view.startAccountFragment()
		}
	}

	/**
	 * The loading commands use SkipStrategy, so a view attaching later does not learn whether
	 * loading is in progress.
	 */
	inner class ShowLoadingCommand : ViewCommand<RegistrationView>("showLoading", SkipStrategy::class.java) {

		override fun apply(view: RegistrationView) {
			view.showLoading()
		}
	}

	inner class HideLoadingCommand : ViewCommand<RegistrationView>("hideLoading", SkipStrategy::class.java) {

		override fun apply(view: RegistrationView) {
			view.hideLoading()
		}
	}

	inner class ShowErrorCommand(val e: Throwable) :
		ViewCommand<RegistrationView>("showError", SkipStrategy::class.java) {

		override fun apply(view: RegistrationView) {
			view.showError(e)
		}
	}

	inner class ShowToastCommand(val resId: Int) :
		ViewCommand<RegistrationView>("showToast", SkipStrategy::class.java) {

		override fun apply(view: RegistrationView) {
			view.showToast(resId)
		}
	}

	inner class HideLoadingDialogCommand :
		ViewCommand<RegistrationView>("hideLoadingDialog", SkipStrategy::class.java) {

		override fun apply(view: RegistrationView) {
			view.hideLoadingDialog()
		}
	}
}
