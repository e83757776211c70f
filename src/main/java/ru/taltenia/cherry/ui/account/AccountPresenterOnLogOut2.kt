package ru.taltenia.cherry.ui.account

import io.reactivex.functions.Consumer

class AccountPresenterOnLogOut2<T>(
    private val presenter: AccountPresenter
) : Consumer<T> {

    /**
     * The value must be a Throwable at runtime; anything else fails the cast with
     * ClassCastException.
     */
    override fun accept(it: T) {
        presenter.onError(it as Throwable)
    }

}
