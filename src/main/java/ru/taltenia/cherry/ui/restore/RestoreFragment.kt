/*
 * Runs the password-restore screen. Each edit of the email field is checked twice and turned into
 * a sequence of statuses that set the field error and enable or disable the continue button.
 * Pressing continue sends a restore request. On success the token-entry screen is pushed on top of
 * this one. Validation and the request both use the interactor of the presenter's delegate, and
 * results reach the screen through the presenter's view state rather than by direct calls.
 */
package ru.taltenia.cherry.ui.restore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.commit

import com.obvalio.switcherryandroidapp.vpn.R
import com.obvalio.switcherryandroidapp.vpn.ui.base.BaseFragment
import com.obvalio.switcherryandroidapp.vpn.ui.restorepass.RestoreDelegate

import kotlinx.android.synthetic.main.fragment_restore.*

import moxy.presenter.InjectPresenter

import ru.taltenia.cherry.ui.restore.token.RestoreTokenFragment
import ru.taltenia.core.addEmailMask
import ru.taltenia.core.makeGone
import ru.taltenia.core.makeVisible
import ru.taltenia.core.onTextChanged
import ru.taltenia.core.schedulerIoToMain
import ru.taltenia.domain.entities.screens.restore.RestoreData
import ru.taltenia.domain.entities.screens.restorepass.AllDone
import ru.taltenia.domain.entities.screens.restorepass.EmailDone
import ru.taltenia.domain.entities.screens.restorepass.EmailEmpty
import ru.taltenia.domain.entities.screens.restorepass.EmailWrong
import ru.taltenia.domain.entities.screens.restorepass.RestoreValidationStatus
import ru.taltenia.domain.enums.validator.ValidateType

import timber.log.Timber

class RestoreFragment : BaseFragment(), RestoreView {
	companion object {
		/**
		 * Returns a new fragment with no arguments.
		 */
		fun getInstance() = RestoreFragment()
	}

	@InjectPresenter
	lateinit var presenter: RestorePresenter

	override fun hideLoading() {
		progressContainer.makeGone()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.fragment_restore, container, false)
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Registered against viewLifecycleOwner, so the callback is removed when this view is
		// destroyed and back then pops this screen off the parent back stack.
		val callback = object : OnBackPressedCallback(true) {
			override fun handleOnBackPressed() {
				parentFragmentManager.popBackStack()
			}
		}

		requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

		toolbar.setNavigationIcon(R.drawable.back_rotated)
		// Routes through the activity's back handling, which reaches the callback above while the
		// view exists.
		toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

		login.addEmailMask()

		login.onTextChanged {
			val email: String = login.editableText.toString()

			// The presenter's delegate must be a RestoreDelegate, otherwise this cast throws.
			val delegate = presenter.delegate as RestoreDelegate
			val list = ArrayList<RestoreValidationStatus>()

			// AllDone is added only when the email is both non-empty and well-formed
			var isValid = if (delegate.interactor.validate(email, ValidateType.TEXT_NOT_EMPTY)) {
				list.add(RestoreValidationStatus(EmailDone))
				true
			} else {
				list.add(RestoreValidationStatus(EmailEmpty))
				false
			}
			// A non-empty address that fails the email check yields EmailDone then EmailWrong, so
			// AllDone is not added and the button stays disabled.
			if (delegate.interactor.validate(email, ValidateType.EMAIL)) {
				list.add(RestoreValidationStatus(EmailDone))
			} else {
				list.add(RestoreValidationStatus(EmailWrong))
				isValid = false
			}
			if (isValid) {
				list.add(RestoreValidationStatus(AllDone))
			}

			// Applied in order: each status first disables the button, so only a trailing AllDone
			// leaves it enabled, and the last status decides the error text.
			list.forEach { validationStatus ->
				presenter.viewState.setPreValidationStatus(validationStatus)
			}
		}

		continueButton.setOnClickListener {
			val email: String = login.editableText.toString()

			// Progress is shown before the request, and both the success and error callbacks hide
			// it again.
			presenter.viewState.setProgressVisibility(true)

			val disposable = (presenter.delegate as RestoreDelegate).run {
				interactor
					.restoreByEmail(email)
					.schedulerIoToMain()
					.subscribe({
						presenter.viewState.setProgressVisibility(false)
						// The restore data carries an empty first value and the entered email.
						presenter.viewState.startRestorePassTokenFragment(RestoreData("", email))
					}, {
						presenter.onError(it)
						presenter.viewState.setProgressVisibility(false)
					})
			}
			// The subscription is disposed with the presenter rather than the view, so its result
			// still goes to the view state if the view is recreated meanwhile.
			presenter.disposeOnPresenterDestroy(disposable)
		}
	}

	override fun setPreValidationStatus(status: RestoreValidationStatus) {
		Timber.d("preValidationStatus $status")
		// Every status starts by disabling the button; only AllDone turns it back on.
		continueButton.isEnabled = false

		// A blank error text marks the field as invalid without showing a message
		when (status.status) {
			EmailEmpty -> ilLogin.error = " "
			EmailWrong -> ilLogin.error = " "
			EmailDone -> ilLogin.error = null
			AllDone -> {
				ilLogin.error = null
				continueButton.isEnabled = true
			}
			else -> {}
		}
	}

	/**
	 * Uses the same container as showLoading and hideLoading, so either path can undo the other.
	 */
	override fun setProgressVisibility(visible: Boolean) {
		progressContainer.visibility =
			if (visible) View.VISIBLE else View.GONE
	}

	override fun showLoading() {
		progressContainer.makeVisible()
	}

	/**
	 * The token screen is added over this one, not replacing it, with the data under the "data"
	 * key; the back-stack entry lets back return here.
	 */
	override fun startRestorePassTokenFragment(restoreData: RestoreData) {
		hideKeyboard()

		val tokenFragment = RestoreTokenFragment()
		tokenFragment.arguments = bundleOf("data" to restoreData)
		parentFragmentManager.commit {
			add(R.id.container, tokenFragment)
			addToBackStack(null)
		}
	}
}
