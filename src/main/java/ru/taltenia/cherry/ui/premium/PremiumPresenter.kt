/*
 * Presenter for the purchase screen, taking its PremiumDelegate from the Dagger premium component.
 * On first view attach it shows loading and asks the interactor for details of three fixed SKUs.
 * On success it hides loading and submits the list to the view. It also listens for purchase
 * registration status, mapped to a boolean by PurchaseSuccessMapper, and closes the screen on
 * true. Both subscriptions send errors to onError and are disposed when the presenter is
 * destroyed.
 */
package ru.taltenia.cherry.ui.premium

import com.obvalio.switcherryandroidapp.vpn.dagger.Dagger
import com.obvalio.switcherryandroidapp.vpn.dagger.components.premium.PremiumComponent
import com.obvalio.switcherryandroidapp.vpn.ui.base.presenters.BaseDelegatePresenter
import com.obvalio.switcherryandroidapp.vpn.ui.premium.PremiumDelegate
import com.obvalio.switcherryandroidapp.vpn.ui.premium.PurchaseSuccessMapper

import moxy.InjectViewState

import ru.taltenia.core.schedulerIoToMain
import ru.taltenia.domain.entities.premium.PremiumSku
import ru.taltenia.domain.enums.premium.BillingType

@InjectViewState
class PremiumPresenter : BaseDelegatePresenter<PremiumDelegate, PremiumView>() {

    companion object {}

    /**
     * The component is cast to PremiumComponent, so the premium provider must supply that type.
     */
    override fun provideDelegate() = (Dagger.app.premium.provide() as PremiumComponent).delegate

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        (viewState as PremiumView).showLoading()
        val listOfPremiumSkus =
            listOf(
                PremiumSku(BillingType.YEAR, "com.obvalio.switcherryandroidapp.vpn.12m"),
                PremiumSku(BillingType.MONTH, "com.obvalio.switcherryandroidapp.vpn.1m"),
                PremiumSku(BillingType.WEEK, "com.obvalio.switcherryandroidapp.vpn.1w")
            )

        (delegate as PremiumDelegate).interactor.getSubscribesList(listOfPremiumSkus).schedulerIoToMain().subscribe(
            {
                (viewState as PremiumView).hideLoading()
                (viewState as PremiumView).submit(it)
            },
            ::onError
        ).also(::disposeOnPresenterDestroy)

        // Leaves the screen once the purchase has been registered successfully
        (delegate as PremiumDelegate).interactor.subscribeRegistrationPurchaseStatus()
            .map(PurchaseSuccessMapper)
            .schedulerIoToMain()
            .subscribe(
                {
                    // False statuses are ignored, so the screen stays open until a registration
                    // succeeds.
                    if (it) (viewState as PremiumView).startConnectionFragment()
                },
                ::onError
            ).also(::disposeOnPresenterDestroy)
    }

}
