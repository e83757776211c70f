/*
 * Wraps the Play Billing client in RxJava: the owned-subscription and subscription SKU queries
 * become Singles, and purchase results become a stream of PurchaseStatus values. Every query goes
 * through requestOnReady, which connects the client when it is not ready and completes a
 * SingleSubject through processResponse. The class is the client's purchase listener, so flows
 * started with the pair from getDataForPurchase report back through onPurchasesUpdated.
 */
package ru.taltenia.data.repositories

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.CompletableSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.SingleSubject
import ru.taltenia.domain.entities.data.PurchaseData
import ru.taltenia.domain.entities.premium.PremiumSku
import ru.taltenia.domain.entities.premium.PremiumSkuDetails
import ru.taltenia.domain.enums.purchase.PurchaseStatus
import ru.taltenia.domain.exceptions.BillingException
import ru.taltenia.domain.repositories.BillingRepository

class BillingRepositoryImpl(
    context: Context,
    private val gson: Gson
) : BillingRepository, PurchasesUpdatedListener {

    /**
     * Passing this object as the listener routes every purchase result to onPurchasesUpdated.
     */
    private val client: BillingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    /**
     * A CompletableSubject terminates only once, so later subscribers receive the first connect or
     * disconnect outcome again.
     */
    private val onClientConnectSubject = CompletableSubject.create()

    /**
     * Keeps no history: only subscribers present when a purchase result arrives receive it.
     */
    private val onPurchaseStatusSubject = PublishSubject.create<PurchaseStatus>()

    override fun getDataForPurchase(product: SkuDetails): Pair<BillingClient, BillingFlowParams> =
        client to BillingFlowParams.newBuilder().setSkuDetails(product).build()

    override fun getPurchasedSubscriptions(): Single<List<PurchaseData>> {
        return requestOnReady { emitter ->
            client.queryPurchasesAsync(BillingClient.SkuType.SUBS) { result, purchaseList ->
                Single.fromCallable {
                    // Each purchase's raw JSON is parsed with Gson on the io scheduler, and the
                    // emitter is then completed on a new thread.
                    purchaseList.map { purchase -> gson.fromJson(purchase.originalJson, PurchaseData::class.java) }
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(
                        { data ->
                            processResponse(emitter, result, data)
                        },
                        { error ->
                            emitter.onError(error)
                        }
                    )
            }
        }
    }

    override fun getSkuDetails(premiumSkuList: List<PremiumSku>): Single<List<PremiumSkuDetails>> {
        val skuList = premiumSkuList.map(PremiumSku::skuId)

        val params = SkuDetailsParams.newBuilder()
            .setSkusList(skuList)
            .setType(BillingClient.SkuType.SUBS)
            .build()

        return requestOnReady { emitter ->
            client.querySkuDetailsAsync(params) { result, details ->
                val detailsList = details?.map { item ->
                    val sku = premiumSkuList.first { it.skuId == item.sku }
                    PremiumSkuDetails(sku.billingType, item)
                }

                // A null details list counts as empty, so an OK result with no details succeeds
                // with an empty list.
                processResponse(emitter, result, detailsList ?: emptyList())
            }
        }
    }

    override fun subscribeToClientConnected(): Completable = onClientConnectSubject

    override fun subscribeToPurchaseStatus(): Observable<PurchaseStatus> = onPurchaseStatusSubject

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        when (billingResult.responseCode) {
            // Already owned counts as success, as OK does; every other code emits FAILED, and the
            // purchases list is not read.
            BillingClient.BillingResponseCode.OK, BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED ->
                onPurchaseStatusSubject.onNext(PurchaseStatus.SUCCESS)
            else -> {
                onPurchaseStatusSubject.onNext(PurchaseStatus.FAILED)
            }
        }
    }

    private fun <M> requestOnReady(action: (SingleSubject<M>) -> Unit): Single<M> {
        val emitter = SingleSubject.create<M>()

        // When the client is ready, the action runs at once on the caller's thread; otherwise it
        // runs from the setup callback.
        if (!client.isReady) {
            client.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    // Completion is pushed only when someone is subscribed, so a connect with no
                    // subscribers leaves the subject open for a later connect.
                    if (onClientConnectSubject.hasObservers()) {
                        onClientConnectSubject.onComplete()
                    }

                    action(emitter)
                }

                // A disconnect fails this request and, if it is observed, the shared connection
                // subject.
                override fun onBillingServiceDisconnected() {
                    val error = BillingException("Failed to connect")

                    if (onClientConnectSubject.hasObservers()) {
                        onClientConnectSubject.onError(error)
                    }

                    emitter.onError(error)
                }
            })
        } else {
            action(emitter)
        }

        // Returned before the query finishes; a SingleSubject keeps its one result, so a
        // subscriber that arrives after the callback still receives it.
        return emitter
    }

    /**
     * Only an OK code succeeds; any other code fails with a BillingException that carries the
     * client's debug message, and the data is dropped.
     */
    private fun <T : Any> processResponse(subject: SingleSubject<T>, result: BillingResult, data: T) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            subject.onSuccess(data)
        } else {
            subject.onError(BillingException(result.debugMessage))
        }
    }
}
