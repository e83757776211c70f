/*
 * Completion handler for the change-password-then-sign-in chain: it hides the progress overlay and
 * then opens the account screen.
 */
package ru.taltenia.cherry.ui.restore.password

import io.reactivex.functions.Action

class RestorePasswordProceedAction(private val presenter: RestorePasswordPresenter) : Action {
    override fun run() {
        presenter.viewState.setProgressVisibility(false)
        presenter.viewState.startAccountFragment()
    }

}
