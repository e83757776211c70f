/*
 * Moxy view state for SignView: each call is wrapped in a command object, run through the command
 * queue's strategy, then forwarded to every attached view. The queue decides what survives while
 * no view is attached, so a recreated screen can be restored by replaying stored commands.
 * Commands using SkipStrategy are never stored, so they reach only views attached at call time.
 * setPreValidationStatus uses AddToEndSingleStrategy and keeps just its latest status for replay.
 * Each public method pairs with an inner command class under a matching tag.
 */
package ru.taltenia.cherry.ui.sing

import moxy.MvpView
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import ru.taltenia.domain.entities.validation.registration.AuthorizationDataStatus

class `SignView$$State` : MvpViewState<SignView>(), SignView {

    override fun startAccountFragment() {
        val command = StartAccountFragmentCommand()
        // beforeApply lets the strategy record or drop the command before delivery; it must run
        // even with no view so that replayable commands are kept.
        viewCommands.beforeApply(command)

        // With no view attached the call ends here and afterApply is skipped; a command the
        // strategy stored is replayed when a view attaches, while a skipped one is lost.
        if (hasNotView()) return

        for (view in views)
            view.startAccountFragment()

        // afterApply gives the strategy a chance to drop or keep the command once every attached
        // view has received it.
        viewCommands.afterApply(command)
    }

    override fun setPreValidationStatus(status: AuthorizationDataStatus) {
        val command = SetPreValidationStatusCommand(status)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views)
            view.setPreValidationStatus(status)

        viewCommands.afterApply(command)
    }


    override fun showLoading() {
        val command = ShowLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views)
            view.showLoading()

        viewCommands.afterApply(command)
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views)
            view.hideLoading()

        viewCommands.afterApply(command)
    }

    override fun hideLoadingDialog() {
        val command = HideLoadingDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views)
            view.hideLoadingDialog()

        viewCommands.afterApply(command)
    }

    override fun showError(e: Throwable) {
        val command = ShowErrorCommand(e)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views)
            view.showError(e)

        viewCommands.afterApply(command)
    }

    override fun showToast(resId: Int) {
        val command = ShowToastCommand(resId)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views)
            view.showToast(resId)

        viewCommands.afterApply(command)
    }

    inner class StartAccountFragmentCommand : ViewCommand<SignView>(
        "startAccountFragment",
        SkipStrategy::class.java
    ) {

        override fun apply(view: SignView) {
            view.startAccountFragment()
        }
    }

    /**
     * Holds the status it carries so apply can resend it on replay; AddToEndSingleStrategy
     * replaces any earlier command with the same tag, so only the newest status is restored.
     */
    inner class SetPreValidationStatusCommand(
        val status: AuthorizationDataStatus
    ) : ViewCommand<SignView>(
        "setPreValidationStatus",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: SignView) {
            view.setPreValidationStatus(status)
        }
    }

    inner class ShowLoadingCommand : ViewCommand<SignView>(
        "showLoading",
        SkipStrategy::class.java
    ) {

        override fun apply(view: SignView) {
            view.showLoading()
        }
    }

    inner class HideLoadingCommand : ViewCommand<SignView>(
        "hideLoading",
        SkipStrategy::class.java
    ) {

        override fun apply(view: SignView) {
            view.hideLoading()
        }
    }

    inner class ShowErrorCommand(
        val e: Throwable
    ) : ViewCommand<SignView>(
        "showError",
        SkipStrategy::class.java
    ) {

        override fun apply(view: SignView) {
            view.showError(e)
        }
    }

    inner class ShowToastCommand(
        val resId: Int
    ) : ViewCommand<SignView>(
        "showToast",
        SkipStrategy::class.java
    ) {

        override fun apply(view: SignView) {
            view.showToast(resId)
        }
    }

    inner class HideLoadingDialogCommand : ViewCommand<SignView>(
        "hideLoadingDialog",
        SkipStrategy::class.java
    ) {

        override fun apply(view: SignView) {
            view.hideLoadingDialog()
        }
    }
}
