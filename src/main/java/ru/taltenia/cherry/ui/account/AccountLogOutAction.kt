/*
 * Completion callback for log-out: hides the loading indicator, then opens the enter screen.
 */
package ru.taltenia.cherry.ui.account

import io.reactivex.functions.Action

class AccountLogOutAction(
    private val presenter: AccountPresenter
) : Action {

    override fun run() {
        presenter.viewState.hideLoading()
        presenter.viewState.startEnterFragment()
    }

}
