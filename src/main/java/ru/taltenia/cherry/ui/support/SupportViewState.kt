/*
 * Moxy view state for SupportView. Every view method, including those inherited from BaseView, is
 * wrapped in a command object and handed to the command queue through beforeApply. It is then
 * forwarded to every attached view and finished with afterApply. The strategy chosen for each
 * command decides what the queue keeps for views that attach later. Screen data and goBack use
 * AddToEndSingleStrategy, so only the newest command of each tag is kept and replayed. Loading,
 * toast and error calls use SkipStrategy and are not kept at all.
 */
package ru.taltenia.cherry.ui.support

import moxy.MvpView
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import ru.taltenia.domain.entities.screens.support.SupportValidationStatus

/**
 * Presenters talk to this object as if it were the view; it fans each call out to `views`, the set
 * of currently attached SupportView instances.
 */
class `SupportView$$State` : MvpViewState<SupportView>(), SupportView {

    override fun setLogin(login: String) {
        val command = SetLoginCommand(login)
        // beforeApply runs first, so the command is queued by its strategy even when no view is
        // attached; with AddToEndSingleStrategy a view that attaches later still receives this
        // login.
        viewCommands.beforeApply(command)
        // With no attached view the method returns right after queueing, so afterApply is skipped,
        // and a SkipStrategy call made at this point reaches no view.
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.setLogin(login)
        }
        // afterApply lets the strategy act after delivery; for the two strategies used in this
        // class it leaves the queue as beforeApply set it.
        viewCommands.afterApply(command)
    }

    override fun setPreValidationStatus(status: SupportValidationStatus) {
        val command = SetPreValidationStatusCommand(status)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.setPreValidationStatus(status)
        }
        viewCommands.afterApply(command)
    }

    override fun setValidation(isValid: Boolean) {
        val command = SetValidationCommand(isValid)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.setValidation(isValid)
        }
        viewCommands.afterApply(command)
    }

    override fun goBack() {
        // goBack also uses AddToEndSingleStrategy, so it stays queued and each view that attaches
        // afterwards is sent goBack again.
        val command = GoBackCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.goBack()
        }
        viewCommands.afterApply(command)
    }

    override fun showLoading() {
        val command = ShowLoadingCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.showLoading()
        }
        viewCommands.afterApply(command)
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.hideLoading()
        }
        viewCommands.afterApply(command)
    }

    override fun showToast(messageRes: Int) {
        val command = ShowToastCommand(messageRes)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.showToast(messageRes)
        }
        viewCommands.afterApply(command)
    }

    override fun showError(error: Throwable) {
        val command = ShowErrorCommand(error)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.showError(error)
        }
        viewCommands.afterApply(command)
    }

    override fun hideLoadingDialog() {
        val command = HideLoadingDialogCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.hideLoadingDialog()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The tag string passed to ViewCommand is what AddToEndSingleStrategy matches on: a new
     * setLogin removes the earlier queued setLogin before being appended.
     */
    inner class SetLoginCommand(val login: String)
        : ViewCommand<SupportView>("setLogin", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SupportView) = view.setLogin(login)
    }

    inner class SetPreValidationStatusCommand(val status: SupportValidationStatus)
        : ViewCommand<SupportView>("setPreValidationStatus",
        AddToEndSingleStrategy::class.java) {
        override fun apply(view: SupportView) = view.setPreValidationStatus(status)
    }

    inner class SetValidationCommand(val isValid: Boolean)
        : ViewCommand<SupportView>("setValidation", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SupportView) = view.setValidation(isValid)
    }

    inner class GoBackCommand : ViewCommand<SupportView>("goBack", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SupportView) = view.goBack()
    }

    /**
     * SkipStrategy commands never enter the queue; they reach only the views attached at the
     * moment of the call.
     */
    inner class ShowLoadingCommand : ViewCommand<SupportView>("showLoading", SkipStrategy::class.java) {
        override fun apply(view: SupportView) = view.showLoading()
    }

    inner class HideLoadingCommand : ViewCommand<SupportView>("hideLoading", SkipStrategy::class.java) {
        override fun apply(view: SupportView) = view.hideLoading()
    }

    inner class ShowToastCommand(val messageRes: Int)
        : ViewCommand<SupportView>("showToast", SkipStrategy::class.java) {
        override fun apply(view: SupportView) = view.showToast(messageRes)
    }

    inner class ShowErrorCommand(val error: Throwable)
        : ViewCommand<SupportView>("showError", SkipStrategy::class.java) {
        override fun apply(view: SupportView) = view.showError(error)
    }

    inner class HideLoadingDialogCommand : ViewCommand<SupportView>("hideLoadingDialog", SkipStrategy::class.java) {
        override fun apply(view: SupportView) = view.hideLoadingDialog()
    }
}
