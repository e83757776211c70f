/*
 * Sits between a presenter and its attached RestoreTokenView instances. Each interface call is
 * wrapped in a ViewCommand, handed to the Moxy command queue, and then sent directly to every
 * attached view. The command's strategy decides what a view attaching later gets replayed.
 * Navigation is held until a view receives it, progress visibility and validation status keep only
 * their newest value, and loading, error, toast and dialog calls are never stored. All eight
 * overrides follow the same order: beforeApply, the view check, delivery, then afterApply.
 */
package ru.taltenia.cherry.ui.restore.token

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

import ru.taltenia.domain.entities.screens.restore.RestoreData
import ru.taltenia.domain.entities.screens.restorepass.RestoreValidationStatus

class `RestoreTokenView$$State` : MvpViewState<RestoreTokenView>(), RestoreTokenView {
    /**
     * StartRestorePasswordFragmentCommand, kept only until a view receives it, so a view that
     * attaches later doesn't navigate again.
     */
    inner class StartRestorePasswordFragmentCommand(val restoreData: RestoreData) : ViewCommand<RestoreTokenView>(
        "startRestorePasswordFragment", OneExecutionStateStrategy::class.java) {

        /**
         * The queue calls apply when it replays the stored command to a view that attaches after
         * the original call.
         */
        override fun apply(view: RestoreTokenView) {
            view.startRestorePasswordFragment(restoreData)
        }

    }

    override fun startRestorePasswordFragment(restoreData: RestoreData) {
        val command = StartRestorePasswordFragmentCommand(restoreData)
        // The command is registered before the view check. With no view attached,
        // OneExecutionStateStrategy still keeps it queued, so the navigation runs once a view
        // attaches.
        viewCommands.beforeApply(command)

        // With no attached view the call ends here. The command was already handed to the queue,
        // and its strategy decides whether it survives.
        if (hasNotView()) {
            return
        }

        // Views that are already attached are called directly, not through command.apply; both
        // paths make the same view call.
        for (view in views) {
            view.startRestorePasswordFragment(restoreData)
        }

        // afterApply lets the strategy drop the command now that attached views have received it,
        // so a view that reattaches later doesn't navigate a second time.
        viewCommands.afterApply(command)
    }

    /**
     * SetProgressVisibilityCommand
     */
    inner class SetProgressVisibilityCommand(val visibility: Boolean) : ViewCommand<RestoreTokenView>(
        "setProgressVisibility", AddToEndSingleStrategy::class.java) {

        override fun apply(view: RestoreTokenView) {
            view.setProgressVisibility(visibility)
        }

    }

    override fun setProgressVisibility(visibility: Boolean) {
        val command = SetProgressVisibilityCommand(visibility)
        // AddToEndSingleStrategy first removes any earlier setProgressVisibility command and then
        // queues this one. For example, calls with true then false leave only false to replay.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setProgressVisibility(visibility)
        }

        viewCommands.afterApply(command)
    }

    /**
     * SetPreValidationStatusCommand
     */
    inner class SetPreValidationStatusCommand(val status: RestoreValidationStatus) : ViewCommand<RestoreTokenView>(
        "setPreValidationStatus", AddToEndSingleStrategy::class.java) {

        override fun apply(view: RestoreTokenView) {
            view.setPreValidationStatus(status)
        }

    }

    override fun setPreValidationStatus(status: RestoreValidationStatus) {
        val command = SetPreValidationStatusCommand(status)
        // As with progress, only the newest validation status stays queued. Commands of other
        // types keep their place in the queue.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setPreValidationStatus(status)
        }

        viewCommands.afterApply(command)
    }

    /**
     * ShowLoadingCommand
     */
    inner class ShowLoadingCommand : ViewCommand<RestoreTokenView>(
        "showLoading", SkipStrategy::class.java) {

        override fun apply(view: RestoreTokenView) {
            view.showLoading()
        }

    }

    override fun showLoading() {
        val command = ShowLoadingCommand()
        // SkipStrategy never stores the command, so a showLoading call made while no view is
        // attached is lost rather than replayed.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showLoading()
        }

        viewCommands.afterApply(command)
    }

    /**
     * HideLoadingCommand
     */
    inner class HideLoadingCommand : ViewCommand<RestoreTokenView>(
        "hideLoading", SkipStrategy::class.java) {

        override fun apply(view: RestoreTokenView) {
            view.hideLoading()
        }

    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        // Under SkipStrategy a hide call made with no view attached is dropped as well, so a view
        // that attaches later gets neither the show nor the hide from that time.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.hideLoading()
        }

        viewCommands.afterApply(command)
    }

    /**
     * ShowErrorCommand
     */
    inner class ShowErrorCommand(val error: Throwable) : ViewCommand<RestoreTokenView>(
        "showError", SkipStrategy::class.java) {

        override fun apply(view: RestoreTokenView) {
            view.showError(error)
        }

    }

    /**
     * Carries the Int resource id given to showToast. Like the other SkipStrategy commands, it is
     * never replayed.
     */
    inner class ShowToastCommand(val resId: Int) : ViewCommand<RestoreTokenView>(
        "showToast", SkipStrategy::class.java) {

        override fun apply(view: RestoreTokenView) {
            view.showToast(resId)
        }

    }

    override fun showError(e: Throwable) {
        // An error raised while no view is attached is discarded, not shown later.
        val command = ShowErrorCommand(e)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showError(e)
        }

        viewCommands.afterApply(command)
    }

    override fun showToast(resId: Int) {
        val command = ShowToastCommand(resId)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showToast(resId)
        }

        viewCommands.afterApply(command)
    }

    /**
     * HideLoadingDialogCommand
     */
    inner class HideLoadingDialogCommand : ViewCommand<RestoreTokenView>(
        "hideLoadingDialog", SkipStrategy::class.java) {

        override fun apply(view: RestoreTokenView) {
            view.hideLoadingDialog()
        }

    }

    override fun hideLoadingDialog() {
        // Same skip-and-forward pattern as the other SkipStrategy commands; nothing is kept for a
        // view that attaches later.
        val command = HideLoadingDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.hideLoadingDialog()
        }

        viewCommands.afterApply(command)
    }
}
