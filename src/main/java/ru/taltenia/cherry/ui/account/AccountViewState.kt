/*
 * Moxy view state for AccountView. Each call is wrapped in a command and handed to the command
 * queue's beforeApply, where its strategy decides whether it is stored. It is then forwarded to
 * every attached view and passed to afterApply. With no view attached, the method returns right
 * after beforeApply, so only stored commands survive for replay. Loading, error, toast and
 * navigation commands use SkipStrategy and are lost while detached. Profile data uses
 * AddToEndSingleStrategy, which keeps only the latest command of each kind, so a re-attached view
 * receives the last devices, premium, account, days and visibility values.
 */
package ru.taltenia.cherry.ui.account

import moxy.MvpView
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy

import ru.taltenia.domain.entities.User

// Moxy locates this class by name
class `AccountView$$State` : MvpViewState<AccountView>(), AccountView {

    /**
     * beforeApply must run before the view check, so the queue sees the command even when nothing
     * is attached.
     */
    override fun showLoading() {
        val command = ShowLoadingCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showLoading() }
        viewCommands.afterApply(command)
    }

    /**
     * Each command captures its call's arguments so the queue can apply it to a view later.
     */
    inner class ShowLoadingCommand : ViewCommand<AccountView>("showLoading", SkipStrategy::class.java) {
        override fun apply(view: AccountView) {
            view.showLoading()
        }
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.hideLoading() }
        viewCommands.afterApply(command)
    }

    inner class HideLoadingCommand : ViewCommand<AccountView>("hideLoading", SkipStrategy::class.java) {
        override fun apply(view: AccountView) {
            view.hideLoading()
        }
    }

    /**
     * A Skip command, so an error raised while detached is never shown.
     */
    override fun showError(error: Throwable) {
        val command = ShowErrorCommand(error)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showError(error) }
        viewCommands.afterApply(command)
    }

    override fun showToast(resId: Int) {
        val command = ShowToastCommand(resId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showToast(resId) }
        viewCommands.afterApply(command)
    }

    inner class ShowErrorCommand(val error: Throwable) : ViewCommand<AccountView>("showError", SkipStrategy::class.java) {
        override fun apply(view: AccountView) {
            view.showError(error)
        }
    }

    inner class ShowToastCommand(val resId: Int) : ViewCommand<AccountView>("showToast", SkipStrategy::class.java) {
        override fun apply(view: AccountView) {
            view.showToast(resId)
        }
    }

    /**
     * Navigating while no view is attached is dropped, not deferred.
     */
    override fun startEnterFragment() {
        val command = StartEnterFragmentCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.startEnterFragment() }
        viewCommands.afterApply(command)
    }

    inner class StartEnterFragmentCommand : ViewCommand<AccountView>("startEnterFragment", SkipStrategy::class.java) {
        override fun apply(view: AccountView) {
            view.startEnterFragment()
        }
    }

    /**
     * Comes from BaseView; AccountView itself declares no such method.
     */
    override fun hideLoadingDialog() {
        val command = HideLoadingDialogCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.hideLoadingDialog() }
        viewCommands.afterApply(command)
    }

    inner class HideLoadingDialogCommand : ViewCommand<AccountView>("hideLoadingDialog", SkipStrategy::class.java) {
        override fun apply(view: AccountView) {
            view.hideLoadingDialog()
        }
    }

    /**
     * If setDevices(1, 5) and then setDevices(2, 5) arrive while detached, only (2, 5) is replayed
     * on attach.
     */
    override fun setDevices(currentDevices: Int, maxDevices: Int) {
        val command = SetDevicesCommand(currentDevices, maxDevices)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.setDevices(currentDevices, maxDevices) }
        viewCommands.afterApply(command)
    }

    /**
     * The command's name is the key under which AddToEndSingle replaces earlier commands of the
     * same kind.
     */
    inner class SetDevicesCommand(val currentDevices: Int, val maxDevices: Int) : ViewCommand<AccountView>("setDevices", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AccountView) {
            view.setDevices(currentDevices, maxDevices)
        }
    }

    override fun setPremium(premium: Boolean) {
        val command = SetPremiumCommand(premium)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.setPremium(premium) }
        viewCommands.afterApply(command)
    }

    inner class SetPremiumCommand(val hasPremium: Boolean) : ViewCommand<AccountView>("setPremium", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AccountView) {
            view.setPremium(hasPremium)
        }
    }

    /**
     * The User reference is held by the stored command until a newer setAccount replaces it.
     */
    override fun setAccount(info: User) {
        val command = SetAccountCommand(info)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.setAccount(info) }
        viewCommands.afterApply(command)
    }

    inner class SetAccountCommand(val user: User) : ViewCommand<AccountView>("setAccount", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AccountView) {
            view.setAccount(user)
        }
    }

    /**
     * Receives the whole-day count from the presenter, already clamped at 0.
     */
    override fun setDays(days: Long) {
        val command = SetDaysCommand(days)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.setDays(days) }
        viewCommands.afterApply(command)
    }

    inner class SetDaysCommand(val value: Long) : ViewCommand<AccountView>("setDays", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AccountView) {
            view.setDays(value)
        }
    }

    /**
     * The presenter sends false and then true around loading, so a re-attached view replays only
     * the final visibility.
     */
    override fun setProfileVisible(visible: Boolean) {
        val command = SetProfileVisibleCommand(visible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.setProfileVisible(visible) }
        viewCommands.afterApply(command)
    }

    inner class SetProfileVisibleCommand(val isVisible: Boolean) : ViewCommand<AccountView>("setProfileVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AccountView) {
            view.setProfileVisible(isVisible)
        }
    }

}
