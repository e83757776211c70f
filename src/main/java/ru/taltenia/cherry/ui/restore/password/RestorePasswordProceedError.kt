/*
 * Failure handler for the same chain: it hides the progress overlay and passes the error to the
 * presenter's onError.
 */
package ru.taltenia.cherry.ui.restore.password

import io.reactivex.functions.Consumer

class RestorePasswordProceedError(private val presenter: RestorePasswordPresenter) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        presenter.viewState.setProgressVisibility(false)
        presenter.onError(e)
    }
}
