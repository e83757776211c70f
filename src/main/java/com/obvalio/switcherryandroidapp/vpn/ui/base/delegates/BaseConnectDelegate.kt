/*
 * Wraps the interactor's streams of VPN commands, purchase status and client connection, and
 * registers a purchase as a side effect when a purchase succeeds or the client connection
 * completes. Registration subscribes on io with results on main, and its subscription is stored in
 * the inherited disposable container. Success is ignored and errors go to onError. The private
 * helper classes keep a reference back to the delegate so they can reach its interactor and its
 * private registration method.
 */
package com.obvalio.switcherryandroidapp.vpn.ui.base.delegates

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.net.ConnectException
import ru.taltenia.core.schedulerIoToMain
import ru.taltenia.domain.enums.connection.ConnectionCommand
import ru.taltenia.domain.enums.connection.ErrorStatus
import ru.taltenia.domain.enums.connection.Stop
import ru.taltenia.domain.enums.purchase.PurchaseStatus
import ru.taltenia.domain.interactors.main.BaseConnectInteractor

open class BaseConnectDelegate(val interactor: BaseConnectInteractor) : BaseDelegate() {

    private class PurchaseStatusConsumer(private val delegate: BaseConnectDelegate) : Consumer<PurchaseStatus> {

        override fun accept(status: PurchaseStatus) {
            // Only SUCCESS triggers registration, once per such emission; every status still
            // passes downstream unchanged.
            if (status == PurchaseStatus.SUCCESS)
                delegate.registrationPurchase()
        }
    }

    private class VpnCommandMapper(private val delegate: BaseConnectDelegate) : Function<ConnectionCommand, ConnectionCommand> {

        override fun apply(command: ConnectionCommand): ConnectionCommand {
            // Example: a Start command while offline reaches subscribers as Stop, and an
            // ErrorStatus wrapping ConnectException is reported first.
            return if (!delegate.interactor.isNetworkConnected()) {
                delegate.interactor.submitConnectVpnStatus(ErrorStatus(ConnectException()))

                Stop
            } else
                command
        }
    }

    private class ClientConnectedAction(private val delegate: BaseConnectDelegate) : Action {

        override fun run() {
            // Runs only when the client-connected Completable completes; an error termination
            // skips registration.
            delegate.registrationPurchase()
        }
    }

    /**
     * Commands arriving while the network is down are replaced by Stop.
     */
    fun subscribeVpnCommands(): Observable<ConnectionCommand> =
        interactor.subscribeVpnCommands().map(VpnCommandMapper(this))

    fun subscribeToPurchaseStatus(): Observable<PurchaseStatus> =
        interactor.subscribeToPurchaseStatus().doOnNext(PurchaseStatusConsumer(this))

    fun subscribeToClientConnected(): Completable =
        interactor.subscribeToClientConnected().doOnComplete(ClientConnectedAction(this))

    /**
     * The Disposable is both returned and added to compositeDisposable, so disposing the container
     * cancels a registration still in flight.
     */
    private fun registrationPurchase(): Disposable {
        return interactor.registrationPurchase()
            .schedulerIoToMain()
            .subscribe(Action {
            }, Consumer<Throwable> { onError(it) }).also { compositeDisposable.add(it) }
    }
}
