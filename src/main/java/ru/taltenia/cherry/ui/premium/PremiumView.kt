/*
 * Declares what the premium screen can be told: show a SKU list, launch billing, or open the
 * connection screen.
 */
package ru.taltenia.cherry.ui.premium

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.obvalio.switcherryandroidapp.vpn.ui.base.views.BaseView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.taltenia.domain.entities.premium.PremiumSkuDetails

interface PremiumView : BaseView {
    fun submit(list: List<PremiumSkuDetails>)
    /**
     * A SkipStrategy call reaches only views attached at that moment and is never replayed later.
     */
    @StateStrategyType(SkipStrategy::class) fun startBilling(client: BillingClient, billingFlowParams: BillingFlowParams)
    @StateStrategyType(SkipStrategy::class) fun startConnectionFragment()
}
