/*
 * Handles taps on the token screen by id: either back navigation, or sending the typed token and
 * the stored email to the interactor's checkToken. The result is then routed to
 * RestoreTokenProceedAction or RestoreTokenProceedError.
 */
package ru.taltenia.cherry.ui.restore.token

import android.view.View

import com.obvalio.switcherryandroidapp.vpn.ui.restorepass.token.RestoreTokenDelegate

import kotlinx.android.synthetic.main.fragment_restore_token.*

import ru.taltenia.core.schedulerIoToMain

// id 0 handles the toolbar navigation, id 1 the continue button
class RestoreTokenClickListener(private val id: Int, private val fragment: RestoreTokenFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            0 -> fragment.requireActivity().onBackPressed()
            1 -> {
                val presenter = fragment.presenter
                val token = fragment.tokenText.text.toString()
                // The spinner is shown before the request, and both the success and the error
                // handler hide it again.
                presenter.viewState.setProgressVisibility(true)
                val delegate = presenter.delegate as RestoreTokenDelegate
                // delegate.data must already be set by the fragment's onViewCreated, otherwise the
                // !! throws before any request is made.
                val disposable = delegate.interactor.checkToken(token, delegate.data!!.email)
                    .schedulerIoToMain()
                    .subscribe(RestoreTokenProceedAction(presenter, token), RestoreTokenProceedError(presenter))
                presenter.disposeOnPresenterDestroy(disposable)
            }

        }
    }

}
