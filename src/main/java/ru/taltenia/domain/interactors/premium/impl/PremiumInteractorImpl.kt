/*
 * Implements the premium contract as pure delegation. Billing queries and flow setup go to the
 * billing repository, and registration status comes from the user repository, so any caching,
 * threading or errors belong to those repositories.
 */
package ru.taltenia.domain.interactors.premium.impl

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails

import io.reactivex.Observable
import io.reactivex.Single

import kotlin.Pair

import ru.taltenia.domain.entities.premium.PremiumSku
import ru.taltenia.domain.entities.premium.PremiumSkuDetails
import ru.taltenia.domain.enums.premium.PurchaseRegistrationStatus
import ru.taltenia.domain.interactors.premium.PremiumInteractor
import ru.taltenia.domain.repositories.BillingRepository
import ru.taltenia.domain.repositories.UserRepository

class PremiumInteractorImpl(val billingRepository: BillingRepository,
                            val userRepository: UserRepository) : PremiumInteractor {
    /**
     * The pair carries the client and the params that BillingClient.launchBillingFlow takes along
     * with an Activity.
     */
    override fun getDataForPurchase(sku: SkuDetails): Pair<BillingClient, BillingFlowParams> =
            billingRepository.getDataForPurchase(sku)

    /**
     * The PremiumSku list is passed as is; the repository already returns PremiumSkuDetails, so no
     * mapping happens here.
     */
    override fun getSubscribesList(premiumSkuList: List<PremiumSku>): Single<List<PremiumSkuDetails>> =
            billingRepository.getSkuDetails(premiumSkuList)

    override fun subscribeRegistrationPurchaseStatus(): Observable<PurchaseRegistrationStatus> =
            userRepository.subscribeRegistrationPurchaseStatus()
}
