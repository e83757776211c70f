/*
 * Runs when checkToken completes: it hides the spinner, then opens the password screen with a
 * RestoreData built from the checked token and the email in the delegate's data, which must be
 * non-null.
 */
package ru.taltenia.cherry.ui.restore.token

import com.obvalio.switcherryandroidapp.vpn.ui.restorepass.token.RestoreTokenDelegate

import io.reactivex.functions.Action

import ru.taltenia.domain.entities.screens.restore.RestoreData

class RestoreTokenProceedAction(
    private val presenter: RestoreTokenPresenter,
    private val token: String
) : Action {
    override fun run() {
        presenter.viewState.setProgressVisibility(false)
        presenter.viewState.startRestorePasswordFragment(
            RestoreData(
                token,
                (presenter.delegate as RestoreTokenDelegate).data!!.email
            )
        )
    }
}
