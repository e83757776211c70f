/*
 * Records and forwards every FavoritesView call, including those inherited from BaseView. Each
 * override wraps its arguments in a ViewCommand and passes it to viewCommands.beforeApply, where
 * the command's strategy decides whether it is queued. The override then returns early if no view
 * is attached; otherwise it calls the method on every attached view and then calls afterApply.
 * AddToEndSingleStrategy commands keep only the latest call of each kind, so a view attached later
 * is restored to the current list, empty-state visibility and country. SkipStrategy commands reach
 * only the views attached at the time of the call.
 */
package ru.taltenia.cherry.ui.servers.favorites

import moxy.MvpView
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy

import ru.taltenia.domain.entities.country.Country

/**
 * The backticks make the dollar-sign name one identifier; views and viewCommands are inherited
 * from MvpViewState.
 */
class `FavoritesView$$State` : MvpViewState<FavoritesView>(), FavoritesView {

    override fun submit(list: List<Country>, hasPremiumAccount: Boolean, currentCodeAlpha2: String?) {
        val command = SubmitCommand(list, hasPremiumAccount, currentCodeAlpha2)
        // Recording happens before the attachment check, so a call made while no view is attached
        // is still queued for replay.
        viewCommands.beforeApply(command)

        // With no view attached the call stops here, and the queued command is applied when a view
        // attaches.
        if (hasNotView()) {
            return
        }

        // With two attached views, both receive the same list, premium flag and nullable alpha-2
        // code.
        for (i in views) {
            i.submit(list, hasPremiumAccount, currentCodeAlpha2)
        }

        viewCommands.afterApply(command)
    }

    override fun setEmptyContainerVisible(isVisibleContainer: Boolean) {
        val command = SetEmptyContainerVisibleCommand(isVisibleContainer)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (i in views) {
            i.setEmptyContainerVisible(isVisibleContainer)
        }

        viewCommands.afterApply(command)
    }

    override fun initAds() {
        val command = InitAdsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (i in views) {
            i.initAds()
        }

        viewCommands.afterApply(command)
    }

    override fun changeCountry(country: Country) {
        val command = ChangeCountryCommand(country)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (i in views) {
            i.changeCountry(country)
        }

        viewCommands.afterApply(command)
    }

    override fun showRewarded() {
        val command = ShowRewardedCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (i in views) {
            i.showRewarded()
        }

        viewCommands.afterApply(command)
    }

    /**
     * SkipStrategy matches the interface annotation, so this call is dropped, not replayed, when
     * no view is attached.
     */
    override fun startConnectionFragment() {
        val command = StartConnectionFragmentCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (i in views) {
            i.startConnectionFragment()
        }

        viewCommands.afterApply(command)
    }

    /**
     * All the BaseView calls from here down use SkipStrategy, so loading, error and toast calls
     * reach only views attached at that moment.
     */
    override fun showLoading() {
        val command = ShowLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (i in views) {
            i.showLoading()
        }

        viewCommands.afterApply(command)
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (i in views) {
            i.hideLoading()
        }

        viewCommands.afterApply(command)
    }

    override fun showError(error: Throwable) {
        val command = ShowErrorCommand(error)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (i in views) {
            i.showError(error)
        }

        viewCommands.afterApply(command)
    }

    override fun showToast(resId: Int) {
        val command = ShowToastCommand(resId)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (i in views) {
            i.showToast(resId)
        }

        viewCommands.afterApply(command)
    }

    override fun hideLoadingDialog() {
        val command = HideLoadingDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (i in views) {
            i.hideLoadingDialog()
        }

        viewCommands.afterApply(command)
    }

    /**
     * A newer SubmitCommand replaces an older one in the queue, and its fields let apply repeat
     * the exact call.
     */
    inner class SubmitCommand(val list: List<Country>, val hasPremium: Boolean, val code: String?) : ViewCommand<FavoritesView>("submit", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FavoritesView) {
            view.submit(list, hasPremium, code)
        }
    }
    /**
     * Only the latest value stays queued: calling with true and then false leaves just false for a
     * newly attached view.
     */
    inner class SetEmptyContainerVisibleCommand(val isVisible: Boolean) : ViewCommand<FavoritesView>("setEmptyContainerVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FavoritesView) {
            view.setEmptyContainerVisible(isVisible)
        }
    }
    /**
     * This command stays queued, so each newly attached view has initAds applied again.
     */
    inner class InitAdsCommand : ViewCommand<FavoritesView>("initAds", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FavoritesView) {
            view.initAds()
        }
    }
    /**
     * Only the last country passed is replayed.
     */
    inner class ChangeCountryCommand(val country: Country) : ViewCommand<FavoritesView>("changeCountry", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FavoritesView) {
            view.changeCountry(country)
        }
    }
    /**
     * This command stays queued after delivery, so a view attached later also receives
     * showRewarded.
     */
    inner class ShowRewardedCommand : ViewCommand<FavoritesView>("showRewarded", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FavoritesView) {
            view.showRewarded()
        }
    }
    /**
     * It is never queued, so it is not replayed to views attached later.
     */
    inner class StartConnectionFragmentCommand : ViewCommand<FavoritesView>("startConnectionFragment", SkipStrategy::class.java) {
        override fun apply(view: FavoritesView) {
            view.startConnectionFragment()
        }
    }
    inner class ShowLoadingCommand : ViewCommand<FavoritesView>("showLoading", SkipStrategy::class.java) {
        override fun apply(view: FavoritesView) {
            view.showLoading()
        }
    }
    inner class HideLoadingCommand : ViewCommand<FavoritesView>("hideLoading", SkipStrategy::class.java) {
        override fun apply(view: FavoritesView) {
            view.hideLoading()
        }
    }
    inner class ShowErrorCommand(val error: Throwable) : ViewCommand<FavoritesView>("showError", SkipStrategy::class.java) {
        override fun apply(view: FavoritesView) {
            view.showError(error)
        }
    }

    inner class ShowToastCommand(val resId: Int) : ViewCommand<FavoritesView>("showToast", SkipStrategy::class.java) {
        override fun apply(view: FavoritesView) {
            view.showToast(resId)
        }
    }
    inner class HideLoadingDialogCommand : ViewCommand<FavoritesView>("hideLoadingDialog", SkipStrategy::class.java) {
        override fun apply(view: FavoritesView) {
            view.hideLoadingDialog()
        }
    }
}
