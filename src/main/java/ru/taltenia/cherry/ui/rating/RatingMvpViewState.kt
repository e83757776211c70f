/*
 * Relays the rating presenter's BaseView calls to attached rating views through Moxy's command
 * queue. Each method wraps the call in a command, passes it to beforeApply, forwards it to every
 * attached view, then calls afterApply. All five commands use SkipStrategy, so none is stored for
 * a view that attaches later, and calls made while no view is attached reach nobody.
 */
package ru.taltenia.cherry.ui.rating

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.SkipStrategy

class `RatingMvpView$$State` : MvpViewState<RatingMvpView>(), RatingMvpView {
    override fun hideLoading(){
        val command = HideLoadingCommand()
        viewCommands.beforeApply(command)

        // Returning here skips afterApply as well; under SkipStrategy nothing was queued, so
        // nothing is left behind.
        if (hasNotView()) return
        for (view in views) {
            view.hideLoading()
        }

        viewCommands.afterApply(command)
    }

    override fun hideLoadingDialog(){
        val command = HideLoadingDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.hideLoadingDialog()
        }

        viewCommands.afterApply(command)
    }

    /**
     * The Throwable reaches only views attached now and is not shown again to one that attaches
     * afterwards.
     */
    override fun showError(e: Throwable){
        val command = ShowErrorCommand(e)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.showError(e)
        }

        viewCommands.afterApply(command)
    }

    override fun showToast(resId: Int){
        val command = ShowToastCommand(resId)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.showToast(resId)
        }

        viewCommands.afterApply(command)
    }

    override fun showLoading(){
        val command = ShowLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.showLoading()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Each command's tag string, given to ViewCommand, equals the name of the view method it
     * replays.
     */
    inner class ShowLoadingCommand : ViewCommand<RatingMvpView>("showLoading", SkipStrategy::class.java) {
        override fun apply(view: RatingMvpView) {
            view.showLoading()
        }
    }

    inner class HideLoadingCommand : ViewCommand<RatingMvpView>("hideLoading", SkipStrategy::class.java) {
        override fun apply(view: RatingMvpView) {
            view.hideLoading()
        }
    }

    inner class ShowErrorCommand(val e: Throwable) : ViewCommand<RatingMvpView>("showError", SkipStrategy::class.java) {
        override fun apply(view: RatingMvpView) {
            view.showError(e)
        }
    }

    inner class ShowToastCommand(val resId: Int) : ViewCommand<RatingMvpView>("showToast", SkipStrategy::class.java) {
        override fun apply(view: RatingMvpView) {
            view.showToast(resId)
        }
    }

    inner class HideLoadingDialogCommand : ViewCommand<RatingMvpView>("hideLoadingDialog", SkipStrategy::class.java) {
        override fun apply(view: RatingMvpView) {
            view.hideLoadingDialog()
        }
    }
}
