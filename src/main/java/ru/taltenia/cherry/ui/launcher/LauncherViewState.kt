/*
 * Sits between LauncherPresenter and its views. Each view method wraps its call in a command, lets
 * the command queue record it, and then forwards it to every attached view. Commands that their
 * strategy keeps in the queue are replayed to views that attach later. Only
 * startConnectionFragment uses AddToEndSingleStrategy. All the other commands use SkipStrategy, so
 * they are never queued and are lost while no view is attached.
 */
package ru.taltenia.cherry.ui.launcher

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy

public class `LauncherView$$State` : MvpViewState<LauncherView>(), LauncherView {
    override fun showError(e: Throwable) {
        val command = ShowErrorCommand(e)
        // For SkipStrategy, beforeApply leaves the queue unchanged.
        viewCommands.beforeApply(command)
        // Without an attached view the method returns here, so a SkipStrategy call reaches no one.
        if (hasNotView()) return
        views.forEach { it.showError(e) }
        viewCommands.afterApply(command)
    }

    override fun showToast(resId: Int) {
        val command = ShowToastCommand(resId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showToast(resId) }
        viewCommands.afterApply(command)
    }

    override fun showLoading() {
        val command = ShowLoadingCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showLoading() }
        viewCommands.afterApply(command)
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hideLoading() }
        viewCommands.afterApply(command)
    }

    override fun hideLoadingDialog() {
        val command = HideLoadingDialogCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hideLoadingDialog() }
        viewCommands.afterApply(command)
    }

    override fun startConnectionFragment() {
        val command = StartConnectionFragmentCommand()
        // Here the strategy queues the command before the no-view check, so a view attaching later
        // still receives the navigation.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.startConnectionFragment() }
        viewCommands.afterApply(command)
    }

    inner class ShowLoadingCommand :
        ViewCommand<LauncherView>("showLoading", SkipStrategy::class.java) {
        override fun apply(view: LauncherView) {
            view.showLoading()
        }
    }

    inner class HideLoadingCommand :
        ViewCommand<LauncherView>("hideLoading", SkipStrategy::class.java) {
        override fun apply(view: LauncherView) {
            view.hideLoading()
        }
    }

    /**
     * AddToEndSingleStrategy removes any earlier command of this type before appending, so at most
     * one navigation command stays queued and it is re-applied to each newly attached view.
     */
    inner class StartConnectionFragmentCommand :
        ViewCommand<LauncherView>("startConnectionFragment", AddToEndSingleStrategy::class.java) {
        override fun apply(view: LauncherView) {
            view.startConnectionFragment()
        }
    }

    inner class ShowErrorCommand(val e: Throwable) :
        ViewCommand<LauncherView>("showError", SkipStrategy::class.java) {
        override fun apply(view: LauncherView) {
            view.showError(e)
        }
    }

    inner class ShowToastCommand(val resId: Int) :
        ViewCommand<LauncherView>("showToast", SkipStrategy::class.java) {
        override fun apply(view: LauncherView) {
            view.showToast(resId)
        }
    }

    inner class HideLoadingDialogCommand :
        ViewCommand<LauncherView>("hideLoadingDialog", SkipStrategy::class.java) {
        override fun apply(view: LauncherView) {
            view.hideLoadingDialog()
        }
    }
}
