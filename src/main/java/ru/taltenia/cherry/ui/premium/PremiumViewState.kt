/*
 * Sits between the premium presenter and its attached views, turning each PremiumView call into a
 * command object. Every method builds a command and hands it to viewCommands.beforeApply, which
 * records or ignores it by its strategy. It then forwards the call to each attached view and calls
 * afterApply. All commands except SubmitCommand use SkipStrategy, so they reach only views
 * attached at that moment and are lost if none are. SubmitCommand uses AddToEndSingleStrategy, so
 * the latest list is kept and replayed when a view reattaches, for example after a configuration
 * change.
 */
package ru.taltenia.cherry.ui.premium

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import ru.taltenia.domain.entities.premium.PremiumSkuDetails

/**
 * Implements PremiumView itself, so the presenter can call it as if it were the view.
 */
class `PremiumView$$State` : MvpViewState<PremiumView>(), PremiumView {
    override fun hideLoading(){
        val command = HideLoadingCommand()
        viewCommands.beforeApply(command)

        // With no view attached, the method returns before afterApply, so the command's fate rests
        // only on what beforeApply did with it.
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
     * Under SkipStrategy the BillingClient and flow params are not kept, so a view attaching
     * afterwards never starts this billing flow.
     */
    override fun startBilling(client: BillingClient, billingFlowParams: BillingFlowParams){
        val command = StartBillingCommand(client, billingFlowParams)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.startBilling(client, billingFlowParams)
        }

        viewCommands.afterApply(command)
    }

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

    override fun startConnectionFragment(){
        val command = StartConnectionFragmentCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.startConnectionFragment()
        }

        viewCommands.afterApply(command)
    }

    /**
     * A new submit replaces the queued SubmitCommand instead of adding a second one, so a
     * reattached view receives one list, the latest.
     */
    override fun submit(list: List<PremiumSkuDetails>){
        val command = SubmitCommand(list)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.submit(list)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Each inner command's apply repeats the view call; the string passed in is its tag and the
     * class is its strategy.
     */
    inner class HideLoadingCommand : ViewCommand<PremiumView>("hideLoading", SkipStrategy::class.java) {
        override fun apply(view: PremiumView) {
            view.hideLoading()
        }
    }

    inner class HideLoadingDialogCommand : ViewCommand<PremiumView>("hideLoadingDialog", SkipStrategy::class.java) {
        override fun apply(view: PremiumView) {
            view.hideLoadingDialog()
        }
    }

    inner class StartBillingCommand(val client: BillingClient, val billingFlowParams: BillingFlowParams) : ViewCommand<PremiumView>("startBilling", SkipStrategy::class.java) {
        override fun apply(view: PremiumView) {
            view.startBilling(client, billingFlowParams)
        }
    }

    inner class ShowErrorCommand(val e: Throwable) : ViewCommand<PremiumView>("showError", SkipStrategy::class.java) {
        override fun apply(view: PremiumView) {
            view.showError(e)
        }
    }

    inner class ShowToastCommand(val resId: Int) : ViewCommand<PremiumView>("showToast", SkipStrategy::class.java) {
        override fun apply(view: PremiumView) {
            view.showToast(resId)
        }
    }

    inner class ShowLoadingCommand : ViewCommand<PremiumView>("showLoading", SkipStrategy::class.java) {
        override fun apply(view: PremiumView) {
            view.showLoading()
        }
    }

    inner class StartConnectionFragmentCommand : ViewCommand<PremiumView>("startConnectionFragment", SkipStrategy::class.java) {
        override fun apply(view: PremiumView) {
            view.startConnectionFragment()
        }
    }

    inner class SubmitCommand(val list: List<PremiumSkuDetails>) : ViewCommand<PremiumView>("submit", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PremiumView) {
            view.submit(list)
        }
    }
}
