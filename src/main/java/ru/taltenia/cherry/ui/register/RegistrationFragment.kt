/*
 * Drives a sign-up screen: each edit of the e-mail or password re-runs local checks, which push
 * status values back through the presenter's view state, and the register button becomes usable
 * only after an AllDone status. Pressing the button calls the interactor's sign-up through the
 * presenter and shows the progress overlay until the call ends. On success it clears the back
 * stack and shows the account screen. Back presses from the system, the toolbar and the sign-in
 * link all end in one callback that hides the keyboard and pops this screen.
 */
package ru.taltenia.cherry.ui.register

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.commit
import com.obvalio.switcherryandroidapp.vpn.R
import com.obvalio.switcherryandroidapp.vpn.ui.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_registration.*
import moxy.presenter.InjectPresenter
import ru.taltenia.cherry.ui.account.AccountFragment
import ru.taltenia.core.addEmailMask
import ru.taltenia.core.makeInvisible
import ru.taltenia.core.makeVisible
import ru.taltenia.core.onTextChanged
import ru.taltenia.core.schedulerIoToMain
import ru.taltenia.domain.entities.validation.registration.AllDone
import ru.taltenia.domain.entities.validation.registration.AuthorizationDataStatus
import ru.taltenia.domain.entities.validation.registration.EmailDone
import ru.taltenia.domain.entities.validation.registration.EmailEmpty
import ru.taltenia.domain.entities.validation.registration.EmailWrong
import ru.taltenia.domain.entities.validation.registration.PassDone
import ru.taltenia.domain.entities.validation.registration.PassEmpty
import ru.taltenia.domain.entities.validation.registration.PassWrong
import ru.taltenia.domain.enums.link.Link
import ru.taltenia.domain.enums.validator.ValidateType
import timber.log.Timber

class RegistrationFragment : BaseFragment(), RegistrationView {

    @InjectPresenter
    lateinit var presenter: RegistrationPresenter

    companion object {
        fun newInstance() = RegistrationFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_registration, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered with the view's lifecycle owner, so the callback goes away with the view. The
        // toolbar icon and the sign-in link call onBackPressed, which also lands in this handler.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    hideKeyboard()
                    parentFragmentManager.popBackStack()
                }
            })


        toolbar.setNavigationIcon(R.drawable.back_rotated)
        toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        container.setOnClickListener { hideKeyboard() }

        // Each link_template is filled with a URL from the presenter and a label, and the two
        // results are placed into the terms sentence before HTML parsing.
        val title = getString(
            R.string.authorization_signing_terms_and_privacy,

            getString(
                R.string.link_template,
                presenter.getLink(Link.TermsOfService),
                getString(R.string.about_terms_of_use)
            ),

            getString(
                R.string.link_template,
                presenter.getLink(Link.PrivacyPolicy),
                getString(R.string.about_privacy_policy)
            )
        )
        tvScrollTitle.text = HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Without this movement method the parsed links would be drawn but would not respond to
        // taps.
        tvScrollTitle.movementMethod = LinkMovementMethod.getInstance()

        login.addEmailMask()

        login.onTextChanged {
            doPreValidation()
        }

        password.onTextChanged {
            doPreValidation()
        }

        // Starts disabled because no text change has run the checks yet.
        disableRegisterButton()

        btRegister.setOnClickListener {
            hideKeyboard()

            val email = login.editableText.toString()
            val pass = password.editableText.toString()

            // Loading is shown before subscribing, and both the success and the error branch hide
            // it again. The subscription is handed to disposeOnPresenterDestroy, which ties it to
            // the presenter.
            with(presenter) {
                viewState.showLoading()

                disposeOnPresenterDestroy(
                    delegate.interactor.singUp(email, pass).schedulerIoToMain().subscribe({
                        viewState.hideLoading()
                        viewState.startAccountFragment()
                    }, { e ->
                        Timber.e(e)
                        viewState.hideLoading()
                        viewState.showError(e)
                    })
                )
            }
        }

        tvSignIn.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * Statuses are collected first and then sent in order. Each one disables the button before it
     * is applied, so the button ends enabled only when AllDone, always added last, is sent. For
     * example, e-mail "a" with password "x" sends EmailDone, EmailWrong and PassDone, which leaves
     * the login field in error.
     */
    private fun doPreValidation() {
        val email = login.editableText.toString()
        val pass = password.editableText.toString()
        val interactor = presenter.delegate.interactor
        val statuses = ArrayList<AuthorizationDataStatus>()
        // AllDone is reported only when both e-mail checks and the password check pass
        var allDone = true

        if (interactor.validate(email, ValidateType.TEXT_NOT_EMPTY)) {
            statuses.add(AuthorizationDataStatus(EmailDone))
        } else {
            statuses.add(AuthorizationDataStatus(EmailEmpty))
            allDone = false
        }

        // Both e-mail checks report EmailDone on success, so a valid address sends it twice. An
        // invalid non-empty address ends on EmailWrong, which overrides the earlier EmailDone.
        if (interactor.validate(email, ValidateType.EMAIL)) {
            statuses.add(AuthorizationDataStatus(EmailDone))
        } else {
            statuses.add(AuthorizationDataStatus(EmailWrong))
            allDone = false
        }

        // An empty password is reported as PassWrong; PassEmpty is never produced here.
        if (interactor.validate(pass, ValidateType.TEXT_NOT_EMPTY)) {
            statuses.add(AuthorizationDataStatus(PassDone))
        } else {
            statuses.add(AuthorizationDataStatus(PassWrong))
            allDone = false
        }

        if (allDone) {
            statuses.add(AuthorizationDataStatus(AllDone))
        }

        statuses.forEach {
            presenter.viewState.setPreValidationStatus(it)
        }
    }

    /**
     * Runs once per status, so a later status overwrites an earlier one for the same field.
     */
    override fun setPreValidationStatus(status: AuthorizationDataStatus) {
        Timber.d("preValidationStatus $status")
        disableRegisterButton()
        when (status.status) {
            EmailEmpty -> {
                // A single space, rather than null, keeps the error set while showing no wording.
                ilLogin.error = " "
            }
            EmailWrong -> {
                ilLogin.error = " "
            }
            EmailDone -> {
                ilLogin.error = null
            }

            PassEmpty -> {
                passwordLayout.error = " "

            }
            PassWrong -> {
                passwordLayout.error = " "
            }
            PassDone -> {
                passwordLayout.error = null
            }

            AllDone -> {
                ilLogin.error = null
                passwordLayout.error = null

                btRegister.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.shape_btn_rounded_blue
                )
                btRegister.isEnabled = true
            }
        }
    }

    /**
     * Resets both the look and the enabled flag. setPreValidationStatus calls it before handling
     * every status.
     */
    fun disableRegisterButton() {

        btRegister.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.shape_btn_rounded_white_30
        )
        btRegister.isEnabled = false
    }

    override fun showLoading() {
        progressContainer.makeVisible()
    }

    override fun hideLoading() {
        progressContainer.makeInvisible()
    }

    /**
     * popBackStack only enqueues a pop, one per existing entry, and the add transaction is queued
     * after them. AccountFragment then sits over R.id.container with its own back-stack entry, so
     * going back no longer returns to registration.
     */
    override fun startAccountFragment() {
        hideKeyboard()
        val count = parentFragmentManager.backStackEntryCount
        for (i in 0 until count) {
            parentFragmentManager.popBackStack()
        }
        parentFragmentManager.commit {
            add(R.id.container, AccountFragment.newInstance())
            addToBackStack(null)
        }
    }

}
