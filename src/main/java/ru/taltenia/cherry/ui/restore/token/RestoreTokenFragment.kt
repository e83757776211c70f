/*
 * Hosts the token step of password recovery. It copies the RestoreData from its arguments into the
 * presenter's delegate, checks the typed token on each change and enables the continue button only
 * for a non-empty token. Continue taps go through RestoreTokenClickListener, which asks the
 * interactor to check the token. On success the view state calls startRestorePasswordFragment,
 * which swaps this screen for the password screen carrying the token and email. onViewCreated must
 * run before any click, because the listener and the success action both read delegate.data.
 */
package ru.taltenia.cherry.ui.restore.token

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf

import com.obvalio.switcherryandroidapp.vpn.R
import com.obvalio.switcherryandroidapp.vpn.ui.base.BaseFragment
import com.obvalio.switcherryandroidapp.vpn.ui.restorepass.token.RestoreTokenDelegate

import kotlinx.android.synthetic.main.fragment_restore_token.*

import moxy.presenter.InjectPresenter

import ru.taltenia.cherry.ui.restore.password.RestorePasswordFragment
import ru.taltenia.core.onTextChanged
import ru.taltenia.domain.entities.screens.restore.RestoreData
import ru.taltenia.domain.entities.screens.restorepass.AllDone
import ru.taltenia.domain.entities.screens.restorepass.RestoreValidationStatus
import ru.taltenia.domain.entities.screens.restorepass.TokenDone
import ru.taltenia.domain.entities.screens.restorepass.TokenEmpty
import ru.taltenia.domain.entities.screens.restorepass.TokenWrong
import ru.taltenia.domain.enums.validator.ValidateType

class RestoreTokenFragment : BaseFragment(), RestoreTokenView {
    companion object

    @InjectPresenter
    lateinit var presenter: RestoreTokenPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_restore_token, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (presenter.delegate as RestoreTokenDelegate).data = requireArguments().getSerializable("data") as RestoreData

        // For as long as this view lives, back pops the parent's back stack; registering with
        // viewLifecycleOwner removes the callback when the view is destroyed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                parentFragmentManager.popBackStack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        toolbar.setNavigationIcon(R.drawable.back_rotated)
        toolbar.setNavigationOnClickListener(RestoreTokenClickListener(0, this))
        continueButton.setOnClickListener(RestoreTokenClickListener(1, this))
        // A non-empty token sends TokenDone and then AllDone, an empty one sends TokenEmpty. The
        // order matters because each status disables the button first, so AllDone must come last
        // to leave it enabled.
        tokenText.onTextChanged { _ ->
            val token = tokenText.editableText.toString()
            val delegate = presenter.delegate as RestoreTokenDelegate
            val statuses = ArrayList<RestoreValidationStatus>()
            if (delegate.interactor.validate(token, ValidateType.TEXT_NOT_EMPTY)) {
                statuses.add(RestoreValidationStatus(TokenDone))
                statuses.add(RestoreValidationStatus(AllDone))
            } else {
                statuses.add(RestoreValidationStatus(TokenEmpty))
            }
            statuses.forEach { status -> presenter.viewState.setPreValidationStatus(status) }
        }
    }

    override fun setPreValidationStatus(status: RestoreValidationStatus) {
        // Every status starts by disabling the button, so only AllDone ends with it enabled;
        // TokenEmpty falls into else and leaves the error untouched.
        continueButton.isEnabled = false
        when (status.status) {
            // The error is a single space rather than null, which puts the field in error state
            // without a message text.
            TokenWrong -> ilToken.error = " "
            TokenDone -> ilToken.error = null
            AllDone -> {
                ilToken.error = null
                continueButton.isEnabled = true
            }
            else -> {}
        }
    }

    override fun setProgressVisibility(visibility: Boolean) {
        progressContainer.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    override fun startRestorePasswordFragment(restoreData: RestoreData) {
        hideKeyboard()

        val fragment = RestorePasswordFragment()
        fragment.arguments = bundleOf("data" to restoreData)
        // Popping first takes this token screen off the stack, so back from the password screen
        // does not return here.
        parentFragmentManager.popBackStack()
        // add places the password screen in R.id.container, and addToBackStack lets back remove it
        // again.
        parentFragmentManager.beginTransaction().add(R.id.container, fragment).addToBackStack(null).commit()
    }
}
