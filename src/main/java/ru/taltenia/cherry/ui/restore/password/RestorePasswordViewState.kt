/*
 * Mirrors every RestorePasswordView call into a Moxy command so that views attached later can be
 * brought up to date. Each override wraps its arguments in a command and passes it to
 * viewCommands.beforeApply, where the command's strategy decides whether it is queued. It then
 * returns early if no view is attached; otherwise it calls the same method on each attached view
 * and then calls afterApply. Progress visibility and pre-validation status use
 * AddToEndSingleStrategy, so only their newest value is replayed. Navigation, loading, error and
 * toast commands use SkipStrategy and are lost if no view is attached when they are sent.
 */
package ru.taltenia.cherry.ui.restore.password

import moxy.MvpView
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy

import ru.taltenia.domain.entities.screens.restorepass.RestoreValidationStatus

class `RestorePasswordView$$State` : MvpViewState<RestorePasswordView>(), RestorePasswordView {
    /**
     * Holds the status so a view that attaches later receives it; under AddToEndSingleStrategy
     * only the newest such command stays queued.
     */
    inner class SetPreValidationStatusCommand(val status: RestoreValidationStatus) : ViewCommand<RestorePasswordView>("setPreValidationStatus", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RestorePasswordView) {
            view.setPreValidationStatus(status)
        }
    }

    inner class SetProgressVisibilityCommand(val visibility: Boolean) : ViewCommand<RestorePasswordView>("setProgressVisibility", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RestorePasswordView) {
            view.setProgressVisibility(visibility)
        }
    }

    inner class StartAccountFragmentCommand : ViewCommand<RestorePasswordView>("startAccountFragment", SkipStrategy::class.java) {
        override fun apply(view: RestorePasswordView) {
            view.startAccountFragment()
        }
    }

    /**
     * With SkipStrategy, beforeApply queues nothing, so a navigation call made while no view is
     * attached is dropped rather than replayed on the next attach.
     */
    override fun startAccountFragment() {
        val command = StartAccountFragmentCommand()
        viewCommands.beforeApply(command)

        // beforeApply has to run before this check so the strategy can queue a replayable command
        // for later views; returning here skips only the live delivery.
        if(hasNotView())
            return

        // Attached views get the call directly; the queued copy is used only when a view attaches
        // afterwards.
        views.forEach { it.startAccountFragment() }
        // afterApply lets the strategy adjust the queue once the command has been delivered.
        viewCommands.afterApply(command)
    }

    inner class ShowLoadingCommand : ViewCommand<RestorePasswordView>("showLoading", SkipStrategy::class.java) {
        override fun apply(view: RestorePasswordView) {
            view.showLoading()
        }
    }

    override fun showLoading() {
        val command = ShowLoadingCommand()
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { it.showLoading() }
        viewCommands.afterApply(command)
    }

    inner class HideLoadingCommand : ViewCommand<RestorePasswordView>("hideLoading", SkipStrategy::class.java) {
        override fun apply(view: RestorePasswordView) {
            view.hideLoading()
        }
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { it.hideLoading() }
        viewCommands.afterApply(command)
    }

    /**
     * The throwable travels inside the command; with SkipStrategy it is never replayed, so an
     * error raised while detached never reaches a view.
     */
    inner class ShowErrorCommand(val e: Throwable) : ViewCommand<RestorePasswordView>("showError", SkipStrategy::class.java) {
        override fun apply(view: RestorePasswordView) {
            view.showError(e)
        }
    }

    inner class ShowToastCommand(val resId: Int) : ViewCommand<RestorePasswordView>("showToast", SkipStrategy::class.java) {
        override fun apply(view: RestorePasswordView) {
            view.showToast(resId)
        }
    }

    override fun showError(e: Throwable) {
        val command = ShowErrorCommand(e)
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { it.showError(e) }
        viewCommands.afterApply(command)
    }

    override fun showToast(resId: Int) {
        val command = ShowToastCommand(resId)
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { it.showToast(resId) }
        viewCommands.afterApply(command)
    }

    inner class HideLoadingDialogCommand : ViewCommand<RestorePasswordView>("hideLoadingDialog", SkipStrategy::class.java) {
        override fun apply(view: RestorePasswordView) {
            view.hideLoadingDialog()
        }
    }

    override fun hideLoadingDialog() {
        val command = HideLoadingDialogCommand()
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { it.hideLoadingDialog() }
        viewCommands.afterApply(command)
    }

    override fun setPreValidationStatus(status: RestoreValidationStatus) {
        val command = SetPreValidationStatusCommand(status)
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { it.setPreValidationStatus(status) }
        viewCommands.afterApply(command)
    }

    /**
     * Only the last visibility sent is replayed, so a view recreated during a request shows the
     * spinner if true was the most recent value.
     */
    override fun setProgressVisibility(visibility: Boolean) {
        val command = SetProgressVisibilityCommand(visibility)
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { it.setProgressVisibility(visibility) }
        viewCommands.afterApply(command)
    }
}
