/*
 * Keeps the country screen's command queue between the presenter and its views. Each CountryView
 * call is wrapped in a command, passed through that command's strategy, then applied to all
 * attached views. Moxy replays the queued commands to any view that attaches later, so the
 * strategy set on each command decides what a new or recreated screen receives. Commands for the
 * BaseView methods are handled the same way.
 */
package ru.taltenia.cherry.ui.servers.countries

import moxy.MvpView
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import ru.taltenia.domain.entities.country.Country
import ru.taltenia.domain.enums.country.CountryModeItem

class `CountryView$$State` : MvpViewState<CountryView>(), CountryView {

    /**
     * Every method follows the same order. beforeApply runs first, so the strategy can queue or
     * replace the command even when no view is attached. With no view attached, the method returns
     * and the command stays queued for replay. Otherwise the command is applied to each view, and
     * afterApply lets the strategy drop it.
     */
    override fun initAds() {
        val command = InitAdsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach(CountryView::initAds)
        viewCommands.afterApply(command)
    }

    override fun changeCountry(country: Country) {
        val command = ChangeCountryCommand(country)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.changeCountry(country) }
        viewCommands.afterApply(command)
    }

    /**
     * SubmitCommand and SubmitPremiumCommand are separate classes, so the mode list and the
     * country list each keep their own queued copy.
     */
    override fun submit(list: List<CountryModeItem>) {
        val command = SubmitCommand(list)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.submit(list) }
        viewCommands.afterApply(command)
    }

    override fun submit(list: List<Country>, hasPremium: Boolean, code: String?) {
        val command = SubmitPremiumCommand(list, hasPremium, code)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.submit(list, hasPremium, code) }
        viewCommands.afterApply(command)
    }

    /**
     * Skip strategy: with no view attached, this command is not kept, so the navigation is lost
     * rather than replayed later.
     */
    override fun startConnectionFragment() {
        val command = StartConnectionFragmentCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.startConnectionFragment() }
        viewCommands.afterApply(command)
    }

    override fun showRewarded() {
        val command = ShowRewardedCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showRewarded() }
        viewCommands.afterApply(command)
    }

    /**
     * The BaseView loading, error and toast commands below all use the skip strategy and reach
     * only the views attached at the time of the call.
     */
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

    override fun showError(t: Throwable) {
        val command = ShowErrorCommand(t)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showError(t) }
        viewCommands.afterApply(command)
    }

    override fun showToast(resId: Int) {
        val command = ShowToastCommand(resId)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showToast(resId) }
        viewCommands.afterApply(command)
    }

    override fun hideLoadingDialog() {
        val command = HideLoadingDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.hideLoadingDialog() }
        viewCommands.afterApply(command)
    }

    /**
     * The string is the command's tag, and the class sets how the command is queued.
     */
    inner class ShowLoadingCommand : ViewCommand<CountryView>("showLoading", SkipStrategy::class.java) {

        override fun apply(view: CountryView) {
            view.showLoading()
        }
    }

    inner class HideLoadingCommand : ViewCommand<CountryView>("hideLoading", SkipStrategy::class.java) {

        override fun apply(view: CountryView) {
            view.hideLoading()
        }
    }

    /**
     * The throwable is passed on as it is; with no view attached, the error is not shown.
     */
    inner class ShowErrorCommand(val t: Throwable) : ViewCommand<CountryView>("showError", SkipStrategy::class.java) {

        override fun apply(view: CountryView) {
            view.showError(t)
        }
    }

    inner class ShowToastCommand(val resId: Int) : ViewCommand<CountryView>("showToast", SkipStrategy::class.java) {

        override fun apply(view: CountryView) {
            view.showToast(resId)
        }
    }

    inner class HideLoadingDialogCommand : ViewCommand<CountryView>("hideLoadingDialog", SkipStrategy::class.java) {

        override fun apply(view: CountryView) {
            view.hideLoadingDialog()
        }
    }

    /**
     * At most one copy stays queued, and it is replayed to every view that attaches, so a
     * recreated screen runs initAds again.
     */
    inner class InitAdsCommand : ViewCommand<CountryView>("initAds", AddToEndSingleStrategy::class.java) {

        override fun apply(view: CountryView) {
            view.initAds()
        }
    }

    /**
     * Holds the list, premium flag and group code from the call, so a view that attaches later
     * gets the same arguments.
     */
    inner class SubmitPremiumCommand(
        val list: List<Country>,
        val hasPremium: Boolean,
        val code: String?
    ) : ViewCommand<CountryView>("submit", AddToEndSingleStrategy::class.java) {

        override fun apply(view: CountryView) {
            view.submit(list, hasPremium, code)
        }
    }

    inner class SubmitCommand(
        val list: List<CountryModeItem>
    ) : ViewCommand<CountryView>("submit", AddToEndSingleStrategy::class.java) {

        override fun apply(view: CountryView) {
            view.submit(list)
        }
    }

    /**
     * A newer change replaces the queued one, so an attaching view sees only the most recent
     * country.
     */
    inner class ChangeCountryCommand(
        val country: Country
    ) : ViewCommand<CountryView>("changeCountry", AddToEndSingleStrategy::class.java) {

        override fun apply(view: CountryView) {
            view.changeCountry(country)
        }
    }

    /**
     * Unlike startConnectionFragment, this is kept in the queue until a view receives it, and then
     * dropped, so a view that attaches later doesn't show the ad again.
     */
    inner class ShowRewardedCommand : ViewCommand<CountryView>("showRewarded", OneExecutionStateStrategy::class.java) {

        override fun apply(view: CountryView) {
            view.showRewarded()
        }
    }

    /**
     * Not queued, unlike ShowRewardedCommand; see startConnectionFragment above.
     */
    inner class StartConnectionFragmentCommand : ViewCommand<CountryView>("startConnectionFragment", SkipStrategy::class.java) {

        override fun apply(view: CountryView) {
            view.startConnectionFragment()
        }
    }
}
