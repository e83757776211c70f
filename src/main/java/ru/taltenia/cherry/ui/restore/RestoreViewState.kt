/*
 * Records each RestoreView call as a Moxy view command and forwards it to every attached view, so
 * a presenter can call the view whether or not a screen is attached. Each public method builds its
 * command, passes it to viewCommands.beforeApply so the command's strategy decides whether it is
 * queued for replay, returns early if no view is attached, and otherwise calls the same method on
 * each view before calling afterApply. AddToEndSingleStrategy commands keep only the latest value
 * per tag, so a view that attaches later gets the current state. SkipStrategy commands are never
 * stored, so a call made with no view attached is lost.
 */
package ru.taltenia.cherry.ui.restore

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import ru.taltenia.domain.entities.screens.restore.RestoreData
import ru.taltenia.domain.entities.screens.restorepass.RestoreValidationStatus

class `RestoreView$$State` : MvpViewState<RestoreView>(), RestoreView {

    /**
     * Stored under the tag "setPreValidationStatus"; a newer status replaces the older one in the
     * queue, and apply replays the kept status on a view that attaches later.
     */
    inner class SetPreValidationStatusCommand(val status: RestoreValidationStatus) :
        ViewCommand<RestoreView>("setPreValidationStatus", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RestoreView) {
            view.setPreValidationStatus(status)
        }
    }

    override fun setPreValidationStatus(status: RestoreValidationStatus) {
        val command = SetPreValidationStatusCommand(status)
        // Runs before the hasNotView check so the status is queued even with no view attached;
        // without it a view attaching later would show no status.
        viewCommands.beforeApply(command)

        // With no attached view the call ends here, and the queued command is its only record.
        if (hasNotView()) return

        for (view in views) {
            view.setPreValidationStatus(status)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The navigation call is kept only until a view receives it, so a view that attaches later
     * doesn't navigate again.
     */
    inner class StartRestorePassTokenFragmentCommand(val restoreData: RestoreData) : ViewCommand<RestoreView>(
        "startRestorePassTokenFragment", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RestoreView) {
            view.startRestorePassTokenFragment(restoreData)
        }
    }

    override fun startRestorePassTokenFragment(data: RestoreData) {
        val command = StartRestorePassTokenFragmentCommand(data)
        // Queues the navigation command, which stays queued while no view is attached, so the
        // first view to attach performs it.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.startRestorePassTokenFragment(data)
        }

        // Drops the navigation command from the queue now that the attached views have run it.
        viewCommands.afterApply(command)
    }

    /**
     * Example: calling with true and then false leaves only the false command queued, so a view
     * attaching afterwards hides the progress.
     */
    inner class SetProgressVisibilityCommand(val visibility: Boolean) : ViewCommand<RestoreView>("setProgressVisibility",
        AddToEndSingleStrategy::class.java) {
        override fun apply(view: RestoreView) {
            view.setProgressVisibility(visibility)
        }
    }

    override fun setProgressVisibility(visibility: Boolean) {
        val command = SetProgressVisibilityCommand(visibility)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.setProgressVisibility(visibility)
        }

        viewCommands.afterApply(command)
    }

    /**
     * A loading call made while no view is attached is dropped rather than replayed later.
     */
    inner class ShowLoadingCommand : ViewCommand<RestoreView>("showLoading", SkipStrategy::class.java) {
        override fun apply(view: RestoreView) {
            view.showLoading()
        }
    }

    override fun showLoading() {
        val command = ShowLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showLoading()
        }

        viewCommands.afterApply(command)
    }

    inner class HideLoadingCommand : ViewCommand<RestoreView>("hideLoading", SkipStrategy::class.java) {
        override fun apply(view: RestoreView) {
            view.hideLoading()
        }
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.hideLoading()
        }

        viewCommands.afterApply(command)
    }

    /**
     * The throwable reaches each attached view unchanged; with no view attached the error is not
     * shown at all.
     */
    inner class ShowErrorCommand(val e: Throwable) : ViewCommand<RestoreView>("showError",
        SkipStrategy::class.java) {
        override fun apply(view: RestoreView) {
            view.showError(e)
        }
    }

    /**
     * resId is forwarded as is to showToast on each view, and a toast requested with no view
     * attached is never shown.
     */
    inner class ShowToastCommand(val resId: Int) : ViewCommand<RestoreView>("showToast",
        SkipStrategy::class.java) {
        override fun apply(view: RestoreView) {
            view.showToast(resId)
        }
    }

    override fun showError(e: Throwable) {
        val command = ShowErrorCommand(e)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showError(e)
        }

        viewCommands.afterApply(command)
    }

    override fun showToast(resId: Int) {
        val command = ShowToastCommand(resId)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showToast(resId)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Uses the same skip behaviour as the other loading commands, so it is only delivered to views
     * attached at call time.
     */
    inner class HideLoadingDialogCommand() : ViewCommand<RestoreView>("hideLoadingDialog", SkipStrategy::class.java) {
        override fun apply(view: RestoreView) {
            view.hideLoadingDialog()
        }
    }

    override fun hideLoadingDialog() {
        val command = HideLoadingDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.hideLoadingDialog()
        }

        viewCommands.afterApply(command)
    }

}
