/*
 * Support-ticket screen: collects an email and an issue text, validates them as the user types and
 * sends them through the support interactor reached via the presenter's delegate. The presenter
 * fills in a stored login and then calls setValidation, which installs the text listeners that run
 * doPreValidation. Each validation result goes back through presenter.viewState to
 * setPreValidationStatus, which updates field errors and the send button. Sending shows a progress
 * overlay and, on success, shows a toast and pops the fragment; failures go to the presenter.
 */
package ru.taltenia.cherry.ui.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputLayout
import com.obvalio.switcherryandroidapp.vpn.R
import com.obvalio.switcherryandroidapp.vpn.ui.base.BaseFragment
import com.obvalio.switcherryandroidapp.vpn.ui.support.SupportDelegate
import moxy.presenter.InjectPresenter
import ru.taltenia.core.addEmailMask
import ru.taltenia.core.getVersionName
import ru.taltenia.core.makeGone
import ru.taltenia.core.makeVisible
import ru.taltenia.core.onTextChanged
import ru.taltenia.core.schedulerIoToMain
import ru.taltenia.domain.entities.screens.support.AllDone
import ru.taltenia.domain.entities.screens.support.EmailDone
import ru.taltenia.domain.entities.screens.support.EmailEmpty
import ru.taltenia.domain.entities.screens.support.EmailWrong
import ru.taltenia.domain.entities.screens.support.IssueDone
import ru.taltenia.domain.entities.screens.support.IssueEmpty
import ru.taltenia.domain.entities.screens.support.SupportValidationStatus
import ru.taltenia.domain.enums.validator.ValidateType

class SupportFragment : BaseFragment(), SupportView {

    @InjectPresenter
    lateinit var presenter: SupportPresenter

    companion object {
        fun newInstance() = SupportFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_support, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed;
        // it is enabled from the start and routes back presses to goBack instead of the activity's
        // default handling.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.back_rotated)
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            // Goes through the activity's back dispatcher, so the toolbar arrow ends in the same
            // callback and goBack.
            requireActivity().onBackPressed()
        }

        // Tapping empty space in the root view dismisses the keyboard.
        view.setOnClickListener {
            hideKeyboard()
        }

        requireView().findViewById<AppCompatTextView>(R.id.sendText).setOnClickListener {

            val email = requireView().findViewById<AppCompatEditText>(R.id.emailEdit).editableText.toString()
            val issue = requireView().findViewById<AppCompatEditText>(R.id.issueEdit).editableText.toString()

            // Results are sent through viewState rather than to this fragment directly, so they
            // reach whichever view is attached when the request finishes.
            presenter.viewState.showLoading()

            // Assumes the presenter's delegate is a SupportDelegate; any other delegate type would
            // throw ClassCastException here.
            val delegate = presenter.delegate as SupportDelegate
            delegate.interactor.sendTicket(delegate.context.getVersionName(), email, issue)
                .schedulerIoToMain()
                .subscribe({

                    presenter.viewState.hideLoading()
                    presenter.viewState.showToast(R.string.success_status)
                    presenter.viewState.goBack()

                }, {
                    presenter.onError(it)
                })
                .apply { presenter.disposeOnPresenterDestroy(this) }
        }
    }

    /**
     * Runs on every text change in either field and rebuilds the full status list each time. The
     * email gets two checks, non-empty then format, and both add EmailDone on success. Later
     * statuses overwrite earlier field errors, so a non-empty but malformed email yields EmailDone
     * then EmailWrong and ends in error. With a valid email and a non-empty issue the list is
     * IssueDone, EmailDone, EmailDone, AllDone.
     */
    private fun doPreValidation() {
        val email = requireView().findViewById<AppCompatEditText>(R.id.emailEdit).editableText.toString()
        val issue = requireView().findViewById<AppCompatEditText>(R.id.issueEdit).editableText.toString()

        val delegate = presenter.delegate as SupportDelegate
        val statuses = ArrayList<SupportValidationStatus>()
        var isValid = true

        if (delegate.interactor.validate(issue, ValidateType.TEXT_NOT_EMPTY)) {
            statuses.add(SupportValidationStatus(IssueDone))
        } else {
            statuses.add(SupportValidationStatus(IssueEmpty))
            isValid = false
        }

        if (delegate.interactor.validate(email, ValidateType.TEXT_NOT_EMPTY)) {
            statuses.add(SupportValidationStatus(EmailDone))
        } else {
            statuses.add(SupportValidationStatus(EmailEmpty))
            isValid = false
        }

        if (delegate.interactor.validate(email, ValidateType.EMAIL)) {
            statuses.add(SupportValidationStatus(EmailDone))
        } else {
            statuses.add(SupportValidationStatus(EmailWrong))
            isValid = false
        }

        // The send button is enabled only by the final AllDone status
        if (isValid) {
            statuses.add(SupportValidationStatus(AllDone))
        }

        statuses.forEach {
            presenter.viewState.setPreValidationStatus(it)
        }
    }

    // Support View
    override fun setLogin(login: String) {
        // Clears before appending so the field holds exactly the login, not the login added to
        // earlier text.
        requireView().findViewById<AppCompatEditText>(R.id.emailEdit).text?.clear()
        requireView().findViewById<AppCompatEditText>(R.id.emailEdit).text?.append(login)
    }

    /**
     * Every status first disables the send button, so the button stays enabled only if the last
     * status applied is AllDone. A single-space error puts the TextInputLayout in its error state
     * without visible message text.
     */
    override fun setPreValidationStatus(status: SupportValidationStatus) {
        requireView().findViewById<AppCompatTextView>(R.id.sendText).isEnabled = false
        when(status.status) {
            EmailEmpty -> requireView().findViewById<TextInputLayout>(R.id.emailLayout).error = " "
            EmailWrong -> requireView().findViewById<TextInputLayout>(R.id.emailLayout).error = " "
            EmailDone -> requireView().findViewById<TextInputLayout>(R.id.emailLayout).error = null
            IssueEmpty -> requireView().findViewById<TextInputLayout>(R.id.issueLayout).error = " "
            IssueDone -> requireView().findViewById<TextInputLayout>(R.id.issueLayout).error = null
            AllDone -> {
                requireView().findViewById<TextInputLayout>(R.id.emailLayout).error = null
                requireView().findViewById<TextInputLayout>(R.id.issueLayout).error = null
                requireView().findViewById<AppCompatTextView>(R.id.sendText).isEnabled = true
            }
        }
    }

    override fun showLoading() {
        requireView().findViewById<LinearLayout>(R.id.progressContainer).makeVisible()
    }

    override fun hideLoading() {
        requireView().findViewById<LinearLayout>(R.id.progressContainer).makeGone()
    }

    /**
     * Hides the keyboard first, then returns to the previous back-stack entry.
     */
    override fun goBack() {
        hideKeyboard()
        parentFragmentManager.popBackStack()
    }

    /**
     * The validation flag is not read; the call adds the email mask and hooks both fields so each
     * edit reruns doPreValidation.
     */
    override fun setValidation(validation: Boolean) {
        requireView().findViewById<AppCompatEditText>(R.id.emailEdit).addEmailMask()
        requireView().findViewById<AppCompatEditText>(R.id.emailEdit).onTextChanged { doPreValidation() }
        requireView().findViewById<AppCompatEditText>(R.id.issueEdit).onTextChanged { doPreValidation() }
    }
}
