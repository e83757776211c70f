/*
 * Moxy view state that stands between DisconnectPresenter and its attached DisconnectView
 * instances. Each view method wraps its call in a command and hands it to viewCommands.beforeApply
 * so the command's strategy can record it. It then forwards the call to every attached view and
 * calls afterApply. The inner command classes hold the arguments, and apply runs the matching call
 * on a given view.
 */
package com.obvalio.switcherryandroidapp.vpn.ui.disconnect

import moxy.MvpView
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.SkipStrategy

class `DisconnectView$$State` : MvpViewState<DisconnectView>(),
    DisconnectView {

    override fun showLoading() {
        ShowLoadingCommand().apply {
            viewCommands.beforeApply(this)
            // This return leaves the whole method, not just the apply block, because apply is
            // inline. With no view attached, afterApply is therefore never reached.
            if (hasNotView()) return
            views.forEach { it.showLoading() }
            viewCommands.afterApply(this)
        }
    }

    override fun hideLoading() {
        HideLoadingCommand().apply {
            viewCommands.beforeApply(this)
            if (hasNotView()) return
            views.forEach { it.hideLoading() }
            viewCommands.afterApply(this)
        }
    }

    override fun showError(error: Throwable) {
        ShowErrorCommand(error).apply {
            viewCommands.beforeApply(this)
            if (hasNotView()) return
            views.forEach { it.showError(error) }
            viewCommands.afterApply(this)
        }
    }

    override fun showToast(resId: Int) {
        ShowToastCommand(resId).apply {
            viewCommands.beforeApply(this)
            if (hasNotView()) return
            views.forEach { it.showToast(resId) }
            viewCommands.afterApply(this)
        }
    }

    override fun hideLoadingDialog() {
        HideLoadingDialogCommand().apply {
            viewCommands.beforeApply(this)
            if (hasNotView()) return
            views.forEach { it.hideLoadingDialog() }
            viewCommands.afterApply(this)
        }
    }

    /**
     * All five commands use SkipStrategy, so a command issued while no view is attached is not
     * kept for replay later.
     */
    inner class ShowLoadingCommand :
        ViewCommand<DisconnectView>(
            "showLoading",
            SkipStrategy::class.java
        ) {
        /**
         * Called by Moxy with the view to apply the command to; it only repeats the matching view
         * method.
         */
        override fun apply(view: DisconnectView) {
            view.showLoading()
        }
    }

    inner class HideLoadingCommand :
        ViewCommand<DisconnectView>(
            "hideLoading",
            SkipStrategy::class.java
        ) {
        override fun apply(view: DisconnectView) {
            view.hideLoading()
        }
    }

    /**
     * Keeps the throwable so apply forwards the same instance that showError received.
     */
    inner class ShowErrorCommand(val throwable: Throwable) :
        ViewCommand<DisconnectView>(
            "showError",
            SkipStrategy::class.java
        ) {
        override fun apply(view: DisconnectView) {
            view.showError(throwable)
        }
    }

    inner class ShowToastCommand(val resId: Int) :
        ViewCommand<DisconnectView>(
            "showToast",
            SkipStrategy::class.java
        ) {
        override fun apply(view: DisconnectView) {
            view.showToast(resId)
        }
    }

    inner class HideLoadingDialogCommand : ViewCommand<DisconnectView>(
        "hideLoadingDialog",
        SkipStrategy::class.java
    ) {
        override fun apply(view: DisconnectView) {
            view.hideLoadingDialog()
        }
    }
}
