/*
 * Subscription purchase screen. PremiumPresenter fills the tariff panel through submit and toggles
 * the progress overlay. Tapping the premium button takes the SKU of the selected tariff and passes
 * it to the delegate's interactor. The returned billing client and params go back through the
 * presenter's viewState into startBilling. Leaving the screen, by toolbar, system back or
 * startConnectionFragment, pops the parent back stack.
 */
package ru.taltenia.cherry.ui.premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.obvalio.switcherryandroidapp.vpn.R
import com.obvalio.switcherryandroidapp.vpn.ui.base.BaseFragment
import com.obvalio.switcherryandroidapp.vpn.ui.premium.PremiumDelegate

import kotlinx.android.synthetic.main.fragment_premium.*

import moxy.presenter.InjectPresenter

import ru.taltenia.cherry.views.subscription.SubscriptionView
import ru.taltenia.core.makeGone
import ru.taltenia.core.makeVisible
import ru.taltenia.domain.entities.premium.PremiumSkuDetails
import ru.taltenia.domain.enums.premium.BillingType

class PremiumFragment : BaseFragment(), PremiumView {

    companion object {
        fun newInstance() = PremiumFragment()
    }

    /**
     * Filled by PremiumFragment$$PresentersBinder, so it is only usable after BaseFragment's
     * lifecycle has bound it.
     */
    @InjectPresenter
    lateinit var presenter: PremiumPresenter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_premium, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar.setNavigationIcon(R.drawable.back_rotated)
        toolbar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }
        // Registered against viewLifecycleOwner, so the callback is removed when the view is
        // destroyed. Because it is enabled, it replaces the activity's default back handling with
        // a pop of this fragment.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    parentFragmentManager.popBackStack()
                }
            })

        premiumButton.setOnClickListener {
            // The destructuring (client, parameter) needs getDataForPurchase to return a value
            // with component1 and component2. The launch goes through the view state, which
            // forwards it to the attached views.
            tarifPanel.selectedData
                .let { selectTariffData ->
                    (presenter.delegate as PremiumDelegate).interactor.getDataForPurchase(selectTariffData.sku)
                        .let { (client, parameter) ->
                            (presenter.viewState as PremiumView).startBilling(client, parameter)
                        }
                }
        }
    }

    override fun submit(list: List<PremiumSkuDetails>) {
        tarifPanel.setData(
            list.map {
                // Only YEAR counts as 12; every other type counts as 1. YEAR gives 12 with the
                // months plural, MONTH gives 1 month, and WEEK gives 1 with the weeks plural.
                val period = if (it.billingType == BillingType.YEAR) 12 else 1
                val periodName = when (it.billingType) {
                    BillingType.WEEK -> R.plurals.subscription_period_duration_weeks_plurals
                    else -> R.plurals.subscription_period_duration_months_plurals
                }.let { resId ->
                    resources.getQuantityString(resId, period)
                }

                // The whole sku is kept in the data so that selectedData.sku can later feed the
                // purchase request.
                SubscriptionView.Data(period, periodName, it.sku.price, it.sku)
            }
        )
    }

    override fun showLoading() {
        progressContainer.makeVisible()
    }

    override fun hideLoading() {
        progressContainer.makeGone()
    }

    override fun startBilling(client: BillingClient, billingFlowParams: BillingFlowParams) {
        client.launchBillingFlow(requireActivity(), billingFlowParams)
    }

    /**
     * Popping returns to whichever screen pushed this fragment.
     */
    override fun startConnectionFragment() {
        parentFragmentManager.popBackStack()
    }

}
