/*
 * Passes any logout failure unchanged to AccountPresenter.onError.
 */
package ru.taltenia.cherry.ui.account

import io.reactivex.functions.Consumer

class AccountLogOutError(
    private val presenter: AccountPresenter
) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        presenter.onError(e)
    }

}
