/*
 * Runs the sign-in screen. It shows a login and password form, links to the terms and privacy
 * pages, and buttons that open registration or password recovery in the same container. Every edit
 * in either field runs a local pre-check. Its statuses go one by one through the presenter's view
 * state into setPreValidationStatus, which marks the field errors and enables sign-in only on
 * AllDone. Pressing sign-in passes the raw texts to the presenter. On success the presenter calls
 * startAccountFragment, which replaces this screen with the account screen, and showLoading and
 * hideLoading wrap the request.
 */
package ru.taltenia.cherry.ui.sing

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.google.android.material.textfield.TextInputLayout
import com.obvalio.switcherryandroidapp.vpn.R
import com.obvalio.switcherryandroidapp.vpn.ui.base.BaseFragment
import com.obvalio.switcherryandroidapp.vpn.ui.sign.SignDelegate
import moxy.presenter.InjectPresenter
import ru.taltenia.cherry.ui.account.AccountFragment
import ru.taltenia.cherry.ui.register.RegistrationFragment
import ru.taltenia.cherry.ui.restore.RestoreFragment
import ru.taltenia.core.addEmailMask
import ru.taltenia.core.onTextChanged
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

class SignFragment : BaseFragment(), SignView {

	/**
	 * Filled in by `SignFragment$$PresentersBinder`, which creates a SignPresenter and casts it
	 * into this field.
	 */
	@InjectPresenter
	lateinit var presenter: SignPresenter

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		return inflater.inflate(R.layout.dialog_fragment_sign, container, false)
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Registered against viewLifecycleOwner, so it is dropped with the view. While enabled it
		// takes every back press, hiding the keyboard before popping this fragment.
		val callback = object : OnBackPressedCallback(true) {
			override fun handleOnBackPressed() {
				this@SignFragment.hideKeyboard()
				this@SignFragment.parentFragmentManager.popBackStack()
			}
		}
		requireActivity().onBackPressedDispatcher.addCallback(this.viewLifecycleOwner, callback)

		// Goes through the activity's back dispatch, so the callback above handles it the same way
		// as the system back key.
		requireView().findViewById<AppCompatImageView>(R.id.backImage).setOnClickListener {
			this@SignFragment.activity?.onBackPressed()
		}

		// Tapping empty space in the root layout dismisses the keyboard.
		requireView().findViewById<ConstraintLayout>(R.id.container).setOnClickListener {
			hideKeyboard()
		}

		//TextView
		val termsOfUseText = getString(
			R.string.link_template,
			presenter.getLink(Link.TermsOfService),
			getString(R.string.about_terms_of_use)
		)
		val privacyPolicyText = getString(
			R.string.link_template,
			presenter.getLink(Link.PrivacyPolicy),
			getString(R.string.about_privacy_policy)
		)
		// Each link_template is filled with a URL and label, then parsed as HTML in legacy mode.
		requireView().findViewById<AppCompatTextView>(R.id.tvScrollTitle).text =
			HtmlCompat.fromHtml(
				getString(
					R.string.authorization_signing_terms_and_privacy,
					termsOfUseText,
					privacyPolicyText
				), HtmlCompat.FROM_HTML_MODE_LEGACY
			)
		// Without LinkMovementMethod the parsed anchors would render but would not respond to
		// taps.
		requireView().findViewById<AppCompatTextView>(R.id.tvScrollTitle).movementMethod =
			LinkMovementMethod.getInstance()

		requireView().findViewById<AppCompatEditText>(R.id.login).addEmailMask()

		// Both fields re-run the whole pre-check on each change, so the button state always
		// reflects the two current texts together.
		requireView().findViewById<AppCompatEditText>(R.id.login).onTextChanged {
			doPreValidation()
		}

		requireView().findViewById<AppCompatEditText>(R.id.password).onTextChanged {
			doPreValidation()
		}

		// Sends the texts exactly as typed. The presenter does no checking of its own, so the only
		// gate is the button being enabled after AllDone.
		requireView().findViewById<AppCompatButton>(R.id.btSignIn).setOnClickListener {
			hideKeyboard()
			val login: String =
				requireView().findViewById<AppCompatEditText>(R.id.login).editableText.toString()
			val password: String =
				requireView().findViewById<AppCompatEditText>(R.id.password).editableText.toString()
			presenter.singIn(login, password)
		}
		// Added on top of this fragment with a back-stack entry, so back returns to the sign-in
		// form.
		requireView().findViewById<AppCompatTextView>(R.id.tvSignUp).setOnClickListener {
			hideKeyboard()
			this.parentFragmentManager.beginTransaction()
				.add(R.id.container, RegistrationFragment.newInstance())
				.addToBackStack(null)
				.commit()
		}

		// Same pattern as sign-up: the recovery screen is stacked over this one and back pops it.
		requireView().findViewById<AppCompatTextView>(R.id.tvForgot).setOnClickListener {
			hideKeyboard()
			this.parentFragmentManager.beginTransaction()
				.add(R.id.container, RestoreFragment.getInstance())
				.addToBackStack(null)
				.commit()
		}

		// The button starts greyed out and stays disabled until a pre-check delivers AllDone.
		disableSignInButton()
	}

	override fun startAccountFragment() {
		hideKeyboard()
		// Removes the top back-stack entry, then adds the account screen to the same container
		// with its own back-stack entry.
		this.parentFragmentManager.popBackStack()
		this.parentFragmentManager.beginTransaction()
			.add(R.id.container, AccountFragment.newInstance())
			.addToBackStack(null)
			.commit()
	}

	/**
	 * Each call first disables the button, so it stays enabled only when the last status delivered
	 * is AllDone. A single space as error text turns on the layout's error state without showing a
	 * readable message.
	 */
	override fun setPreValidationStatus(status: AuthorizationDataStatus) {
		Timber.d("preValidationStatus $status")
		disableSignInButton()
		when (status.status) {
			EmailEmpty -> requireView().findViewById<TextInputLayout>(R.id.ilLogin).error = " "
			EmailWrong -> requireView().findViewById<TextInputLayout>(R.id.ilLogin).error = " "
			EmailDone -> requireView().findViewById<TextInputLayout>(R.id.ilLogin).error = null
			PassEmpty -> requireView().findViewById<TextInputLayout>(R.id.passwordLayout).error =
				" "
			PassWrong -> requireView().findViewById<TextInputLayout>(R.id.passwordLayout).error =
				" "
			PassDone -> requireView().findViewById<TextInputLayout>(R.id.passwordLayout).error =
				null
			AllDone -> {
				requireView().findViewById<TextInputLayout>(R.id.ilLogin).error = null
				requireView().findViewById<TextInputLayout>(R.id.passwordLayout).error = null
				requireView().findViewById<AppCompatButton>(R.id.btSignIn).background =
					ContextCompat.getDrawable(
						requireContext(),
						R.drawable.shape_btn_rounded_blue
					)
				requireView().findViewById<AppCompatButton>(R.id.btSignIn).isEnabled = true
			}
		}
	}

	private fun doPreValidation() {
		val login: String =
			requireView().findViewById<AppCompatEditText>(R.id.login).editableText.toString()
		val password: String =
			requireView().findViewById<AppCompatEditText>(R.id.password).editableText.toString()
		// The validation rules come from the interactor held by the presenter's SignDelegate.
		val interactor = (presenter.delegate as SignDelegate).interactor
		val preValidationStatus = ArrayList<AuthorizationDataStatus>()
		// AllDone is only reported when every check passes
		var isValid = true
		if (interactor.validate(login, ValidateType.TEXT_NOT_EMPTY)) {
			preValidationStatus.add(AuthorizationDataStatus(EmailDone))
		} else {
			preValidationStatus.add(AuthorizationDataStatus(EmailEmpty))
			isValid = false
		}
		// This check runs after the not-empty check, so its status arrives later and decides the
		// login error. For a non-empty login that fails EMAIL, EmailDone clears the error and
		// EmailWrong then sets it again.
		if (interactor.validate(login, ValidateType.EMAIL)) {
			preValidationStatus.add(AuthorizationDataStatus(EmailDone))
		} else {
			preValidationStatus.add(AuthorizationDataStatus(EmailWrong))
			isValid = false
		}
		if (interactor.validate(password, ValidateType.TEXT_NOT_EMPTY)) {
			preValidationStatus.add(AuthorizationDataStatus(PassDone))
		} else {
			preValidationStatus.add(AuthorizationDataStatus(PassWrong))
			isValid = false
		}
		if (isValid) {
			preValidationStatus.add(AuthorizationDataStatus(AllDone))
		}

		// Statuses go through the presenter's view state in list order, so later entries override
		// earlier ones. With both fields valid the sequence is EmailDone, EmailDone, PassDone,
		// AllDone, and the button ends enabled.
		for (status in preValidationStatus) {
			presenter.viewState.setPreValidationStatus(status)
		}
	}

	/**
	 * Greys out and disables the sign-in button. It is called at setup and before every status is
	 * applied.
	 */
	fun disableSignInButton() {
		requireView().findViewById<AppCompatButton>(R.id.btSignIn).background =
			ContextCompat.getDrawable(requireContext(), R.drawable.shape_btn_rounded_white_30)
		requireView().findViewById<AppCompatButton>(R.id.btSignIn).isEnabled = false
	}

	override fun showLoading() {
		showLoadingDialog()
	}

	override fun hideLoading() {
		hideLoadingDialog()
	}

	companion object {
		fun getInstance() = SignFragment()
	}
}
