/*
 * Moxy view state that sits between the presenter and every attached AboutView. Each method wraps
 * its call in a command and lets the command's strategy record it. It then forwards the call to
 * all attached views and lets the strategy act again after delivery. The strategy decides what is
 * replayed: submit is kept for views that attach later, while loading, error, toast and dialog
 * calls are not stored.
 */
package ru.taltenia.cherry.ui.about

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy

import ru.taltenia.domain.enums.about.AboutMenuItem

class `AboutView$$State` : MvpViewState<AboutView>(),
    AboutView {

    /**
     * Keeps the list so the same call can be replayed on a view that attaches later.
     */
    inner class SubmitCommand(val list: List<AboutMenuItem>) :
        ViewCommand<AboutView>(
            "submit",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(
            view: AboutView
        ) {
            view.submit(list)
        }
    }

    override fun submit(list: List<AboutMenuItem>) {
        val command = SubmitCommand(list)
        // Called before the no-view check, so the strategy records the list even when nothing is
        // attached; AddToEndSingleStrategy drops any earlier submit command and appends this one.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            // Nothing is attached, so the stored command waits for the next attach.
            return
        }

        val views = views.iterator()
        while (views.hasNext()) {
            val view = views.next()
            view.submit(list)
        }

        // Reached only after delivery to the attached views, never on the early return.
        viewCommands.afterApply(command)
    }

    /**
     * SkipStrategy stores nothing, so a showLoading call made while no view is attached is lost.
     */
    inner class ShowLoadingCommand : ViewCommand<AboutView>(
        "showLoading",
        SkipStrategy::class.java
    ) {

        override fun apply(
            view: AboutView
        ) {
            view.showLoading()
        }
    }

    override fun showLoading() {
        val command = ShowLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        val views = views.iterator()
        while (views.hasNext()) {
            val view = views.next()
            view.showLoading()
        }

        viewCommands.afterApply(command)
    }

    inner class HideLoadingCommand : ViewCommand<AboutView>(
        "hideLoading",
        SkipStrategy::class.java
    ) {

        override fun apply(
            view: AboutView
        ) {
            view.hideLoading()
        }
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        val views = views.iterator()
        while (views.hasNext()) {
            val view = views.next()
            view.hideLoading()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Carries the throwable only to views attached at call time; SkipStrategy keeps no copy.
     */
    inner class ShowErrorCommand(val error: Throwable) :
        ViewCommand<AboutView>(
            "showError",
            SkipStrategy::class.java
        ) {

        override fun apply(
            view: AboutView
        ) {
            view.showError(error)
        }
    }

    /**
     * Delivers a string resource id; like the other skip commands, it is not replayed.
     */
    inner class ShowToastCommand(val resId: Int) :
        ViewCommand<AboutView>(
            "showToast",
            SkipStrategy::class.java
        ) {

        override fun apply(
            view: AboutView
        ) {
            view.showToast(resId)
        }
    }

    override fun showError(error: Throwable) {
        val command = ShowErrorCommand(error)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        val views = views.iterator()
        while (views.hasNext()) {
            val view = views.next()
            view.showError(error)
        }

        viewCommands.afterApply(command)
    }

    override fun showToast(resId: Int) {
        val command = ShowToastCommand(resId)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        val views = views.iterator()
        while (views.hasNext()) {
            val view = views.next()
            view.showToast(resId)
        }

        viewCommands.afterApply(command)
    }

    inner class HideLoadingDialogCommand : ViewCommand<AboutView>(
        "hideLoadingDialog",
        SkipStrategy::class.java
    ) {

        override fun apply(
            view: AboutView
        ) {
            view.hideLoadingDialog()
        }
    }

    /**
     * Same skip pattern: with no view attached, the call returns early and is dropped.
     */
    override fun hideLoadingDialog() {
        val command = HideLoadingDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        val views = views.iterator()
        while (views.hasNext()) {
            val view = views.next()
            view.hideLoadingDialog()
        }

        viewCommands.afterApply(command)
    }
}
