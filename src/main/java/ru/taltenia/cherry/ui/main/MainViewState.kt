/*
 * Moxy view state for MainView, which the presenter calls instead of the real view. Each method
 * wraps its call and arguments in a command object and passes it to viewCommands.beforeApply. If
 * no view is attached it returns there. Otherwise it forwards the call to every attached view and
 * then calls afterApply. The strategy class on each command decides whether it is kept for views
 * that attach later. Only setConnection uses AddToEndSingleStrategy; every other command uses
 * SkipStrategy.
 */
package ru.taltenia.cherry.ui.main

import ru.taltenia.domain.enums.connection.ConnectionCommand

class `MainView$$State`: moxy.viewstate.MvpViewState<ru.taltenia.cherry.ui.main.MainView>(),
    ru.taltenia.cherry.ui.main.MainView {
    /**
     * beforeApply runs before the hasNotView check, so the command reaches its strategy even when
     * nothing is attached. With SkipStrategy it is not stored, so a hideLoading sent while
     * detached is lost.
     */
    override fun hideLoading() {
        val hideLoadingCommand = HideLoadingCommand()
        viewCommands.beforeApply(hideLoadingCommand)

        // Returning here also skips afterApply, which runs only after at least one view has
        // received the call.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.hideLoading()
        }

        viewCommands.afterApply(hideLoadingCommand)
    }

    override fun hideLoadingDialog() {
        val hideLoadingDialogCommand = HideLoadingDialogCommand()
        viewCommands.beforeApply(hideLoadingDialogCommand)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.hideLoadingDialog()
        }

        viewCommands.afterApply(hideLoadingDialogCommand)
    }

    /**
     * With AddToEndSingleStrategy this command stays queued and replaces any earlier
     * setConnection, so a view that attaches later gets the latest state. For example,
     * setConnection(A) then setConnection(B) while detached replays only B.
     */
    override fun setConnection(connection: ConnectionCommand) {
        val setConnectionCommand = SetConnectionCommand(connection)
        viewCommands.beforeApply(setConnectionCommand)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setConnection(connection)
        }

        viewCommands.afterApply(setConnectionCommand)
    }

    /**
     * A throwable raised while no view is attached is dropped, because SkipStrategy keeps nothing.
     */
    override fun showError(throwable: Throwable) {
        val showErrorCommand = ShowErrorCommand(throwable)
        viewCommands.beforeApply(showErrorCommand)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showError(throwable)
        }

        viewCommands.afterApply(showErrorCommand)
    }

    override fun showToast(resId: Int) {
        val showToastCommand = ShowToastCommand(resId)
        viewCommands.beforeApply(showToastCommand)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showToast(resId)
        }

        viewCommands.afterApply(showToastCommand)
    }

    override fun showLoading() {
        val showLoadingCommand = ShowLoadingCommand()
        viewCommands.beforeApply(showLoadingCommand)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showLoading()
        }

        viewCommands.afterApply(showLoadingCommand)
    }

    /**
     * Stores the argument so the queued command can apply it again to a view that attaches later.
     */
    inner class SetConnectionCommand(val connection: ConnectionCommand) :
            moxy.viewstate.ViewCommand<ru.taltenia.cherry.ui.main.MainView>("setConnection", moxy.viewstate.strategy.AddToEndSingleStrategy::class.java) {
        override fun apply(view: ru.taltenia.cherry.ui.main.MainView) {
            view.setConnection(connection)
        }
    }

    /**
     * Loading commands are not replayed, so a recreated view starts from its own layout state
     * rather than a stale show or hide.
     */
    inner class ShowLoadingCommand :
            moxy.viewstate.ViewCommand<ru.taltenia.cherry.ui.main.MainView>("showLoading", moxy.viewstate.strategy.SkipStrategy::class.java) {
        override fun apply(view: ru.taltenia.cherry.ui.main.MainView) {
            view.showLoading()
        }
    }

    inner class HideLoadingCommand :
            moxy.viewstate.ViewCommand<ru.taltenia.cherry.ui.main.MainView>("hideLoading", moxy.viewstate.strategy.SkipStrategy::class.java) {
        override fun apply(view: ru.taltenia.cherry.ui.main.MainView) {
            view.hideLoading()
        }
    }

    inner class ShowErrorCommand(val throwable: Throwable) :
            moxy.viewstate.ViewCommand<ru.taltenia.cherry.ui.main.MainView>("showError", moxy.viewstate.strategy.SkipStrategy::class.java) {
        override fun apply(view: ru.taltenia.cherry.ui.main.MainView) {
            view.showError(throwable)
        }
    }

    inner class ShowToastCommand(val resId: Int) :
            moxy.viewstate.ViewCommand<ru.taltenia.cherry.ui.main.MainView>("showToast", moxy.viewstate.strategy.SkipStrategy::class.java) {
        override fun apply(view: ru.taltenia.cherry.ui.main.MainView) {
            view.showToast(resId)
        }
    }

    inner class HideLoadingDialogCommand :
            moxy.viewstate.ViewCommand<ru.taltenia.cherry.ui.main.MainView>("hideLoadingDialog", moxy.viewstate.strategy.SkipStrategy::class.java) {
        override fun apply(view: ru.taltenia.cherry.ui.main.MainView) {
            view.hideLoadingDialog()
        }
    }
}
