/*
 * Error path of checkToken: hides the spinner, then hands the throwable to presenter.onError.
 */
package ru.taltenia.cherry.ui.restore.token

import io.reactivex.functions.Consumer

class RestoreTokenProceedError(private val presenter: RestoreTokenPresenter) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        presenter.viewState.setProgressVisibility(false)
        presenter.onError(e)
    }
}
