package ru.taltenia.cherry.ui.restore.password

import io.reactivex.functions.Consumer

class `RestorePasswordPresenter$onProceedNewPass$2`<T>(private val presenter: RestorePasswordPresenter) : Consumer<T> {
    /**
     * Any failure hides progress, then passes the Throwable to the presenter's onError.
     */
    override fun accept(t: T) {
        presenter.viewState.setProgressVisibility(false)
        presenter.onError((t as Throwable))
    }
}
