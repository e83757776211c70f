/*
 * Subscribes once, on first view attach, to the delegate's three streams, each passed through
 * schedulerIoToMain: VPN connection commands go to the view, and errors from any stream go to
 * onError. Every subscription is added to the presenter's disposables, so all of them end when the
 * presenter is destroyed.
 */
package com.obvalio.switcherryandroidapp.vpn.ui.base.presenters

import com.obvalio.switcherryandroidapp.vpn.ui.base.delegates.BaseConnectDelegate
import com.obvalio.switcherryandroidapp.vpn.ui.base.views.BaseConnectView
import ru.taltenia.core.schedulerIoToMain

abstract class BaseConnectPresenter<D: BaseConnectDelegate, V: BaseConnectView>: BaseDelegatePresenter<D, V>() {

    /**
     * Moxy calls this once per presenter, so these subscriptions are made one time even if views
     * detach and reattach.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Each emitted ConnectionCommand is passed straight to the view.
        delegate.subscribeVpnCommands()
            .schedulerIoToMain()
            .subscribe(
                { connection -> viewState.setConnection(connection) },
                { error -> onError(error) }
            ).disposeOnPresenterDestroy()

        delegate.subscribeToPurchaseStatus()
            .schedulerIoToMain()
            .subscribe(
                { status -> },
                { error -> onError(error) }
            ).disposeOnPresenterDestroy()

        delegate.subscribeToClientConnected()
            .schedulerIoToMain()
            .subscribe(
                { },
                { error -> onError(error) }
            ).disposeOnPresenterDestroy()
    }
}
