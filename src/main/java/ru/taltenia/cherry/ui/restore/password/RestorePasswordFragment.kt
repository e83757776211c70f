/*
 * Runs the screen where a user sets a new password during account recovery, with the presenter
 * supplying the delegate, interactor and view state. onViewCreated stores the RestoreData from the
 * arguments on the delegate, sets up live checks on the two password fields, and sends the new
 * password when the continue button is pressed. Check results go through the view state to
 * setPreValidationStatus, which sets field errors and enables or disables the button. Submitting
 * changes the password by token and then signs in with it. On success, startAccountFragment pops
 * the back stack down to the connection screen and then adds the account screen.
 */
package ru.taltenia.cherry.ui.restore.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.obvalio.switcherryandroidapp.vpn.R
import com.obvalio.switcherryandroidapp.vpn.ui.base.BaseFragment
import com.obvalio.switcherryandroidapp.vpn.ui.restorepass.password.RestorePasswordDelegate
import kotlinx.android.synthetic.main.fragment_restore_password.*
import moxy.presenter.InjectPresenter
import ru.taltenia.cherry.ui.account.AccountFragment
import ru.taltenia.cherry.ui.connection.ConnectionFragment
import ru.taltenia.core.onTextChanged
import ru.taltenia.core.schedulerIoToMain
import ru.taltenia.domain.entities.screens.restore.RestoreData
import ru.taltenia.domain.entities.screens.restorepass.AllDone
import ru.taltenia.domain.entities.screens.restorepass.PassDone
import ru.taltenia.domain.entities.screens.restorepass.PassEmpty
import ru.taltenia.domain.entities.screens.restorepass.PassSecondDone
import ru.taltenia.domain.entities.screens.restorepass.PassSecondEmpty
import ru.taltenia.domain.entities.screens.restorepass.PassSecondWrong
import ru.taltenia.domain.entities.screens.restorepass.PassWrong
import ru.taltenia.domain.entities.screens.restorepass.RestoreValidationStatus
import ru.taltenia.domain.enums.validator.ValidateType
import timber.log.Timber

class RestorePasswordFragment : BaseFragment(), RestorePasswordView {

    companion object

    @InjectPresenter
    lateinit var presenter: RestorePasswordPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_restore_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The arguments must hold a RestoreData under "data". The continue handler reads the email
        // and token from the delegate with !!, so this assignment has to happen before any click.
        val data = requireArguments().getSerializable("data") as RestoreData
        (presenter.delegate as RestorePasswordDelegate).restoreData = data

        // Validation reruns when the repeat field changes, and when the first field changes once
        // the repeat field has text, so a changed password can't go out with the old repeat.
        val validatePasswords: (String) -> Unit = {
            val pass = passwordEdit.editableText.toString()
            val secondPass = repPasswordText.editableText.toString()
            val delegate = presenter.delegate as RestorePasswordDelegate
            val passStatus = arrayListOf<RestoreValidationStatus>()
            var progress: Boolean
            if (delegate.interactor.validate(pass, ValidateType.TEXT_NOT_EMPTY)) {
                passStatus.add(RestoreValidationStatus(PassDone))
                progress = true
            } else {
                passStatus.add(RestoreValidationStatus(PassEmpty))
                progress = false
            }
            if (delegate.interactor.validate(secondPass, ValidateType.TEXT_NOT_EMPTY)) {
                passStatus.add(RestoreValidationStatus(PassSecondDone))
            } else {
                passStatus.add(RestoreValidationStatus(PassSecondEmpty))
                progress = false
            }
            if (pass.contentEquals(secondPass)) {
                passStatus.add(RestoreValidationStatus(PassSecondDone))
            } else {
                // Statuses are sent in a fixed order. The non-empty PassSecondDone just before
                // clears the repeat field's error, and this entry sets it again. For "abc" against
                // "ab" the list is PassDone, PassSecondDone, PassSecondWrong, with no AllDone, so
                // the button stays disabled.
                passStatus.add(RestoreValidationStatus(PassSecondWrong))
                progress = false
            }
            if (progress) passStatus.add(RestoreValidationStatus(AllDone))
            for (el in passStatus) {
                // setPreValidationStatus disables the button on every status, so the button ends
                // up enabled only when AllDone is the last entry sent.
                presenter.viewState.setPreValidationStatus(el)
            }
        }
        repPasswordText.onTextChanged(validatePasswords)
        // validatePasswords ignores its argument and reads both fields again itself, so passing
        // this field's text makes no difference.
        passwordEdit.onTextChanged { if (repPasswordText.text.toString().isNotEmpty()) validatePasswords(it) }

        // Back press pops this screen from the parent back stack. Because the callback is bound to
        // viewLifecycleOwner, it is removed along with the view.
        requireActivity()
                .onBackPressedDispatcher
                .addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        parentFragmentManager.popBackStack()
                    }
                })

        toolbar.setNavigationIcon(R.drawable.back_rotated)
        // The toolbar arrow goes through the activity's back handling, so it reaches the callback
        // registered above.
        toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

        continueButton.setOnClickListener {
            val newPass = passwordEdit.text.toString()
            presenter.viewState.setProgressVisibility(true)
            val delegate = presenter.delegate as RestorePasswordDelegate
            // Sign-in starts only after the password change completes, using the same email and
            // the new password. If either step fails, the rest is skipped and
            // RestorePasswordProceedError runs.
            val disposable = delegate.interactor.changePassByToken(delegate.restoreData!!.email, delegate.restoreData!!.accountToken, newPass).andThen(
                    delegate.interactor.singIn(delegate.restoreData!!.email, newPass)
            )
                    .schedulerIoToMain()
                    .subscribe(
                            RestorePasswordProceedAction(presenter),
                            RestorePasswordProceedError(presenter)
                    )
            // The subscription is handed to the presenter rather than kept by the view, so
            // recreating the view does not cut it off.
            presenter.disposeOnPresenterDestroy(disposable)

        }

    }

    override fun setPreValidationStatus(status: RestoreValidationStatus) {
        Timber.d("preValidationStatus $status")
        continueButton.isEnabled = false
        when (status.status) {

            PassEmpty -> {
                // A single-space error puts the field in its error state without any readable
                // message.
                passwordLayout.error = " "
            }

            PassWrong -> {
                passwordLayout.error = " "
            }
            PassDone -> {
                passwordLayout.error = null
            }
            PassSecondEmpty -> {
                ilrepPassword.error = " "
            }
            PassSecondWrong -> {
                ilrepPassword.error = " "
            }
            PassSecondDone -> {
                ilrepPassword.error = null
            }
            AllDone -> {
                passwordLayout.error = null
                ilrepPassword.error = null
                // This is the only case that enables the button.
                continueButton.isEnabled = true
            }
            else -> {}
        }
    }


    override fun setProgressVisibility(visible: Boolean) {
        progressContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun startAccountFragment() {
        hideKeyboard()
        // Pop the back stack down to the connection screen before opening the account screen
        if (parentFragmentManager.backStackEntryCount != 0) {
            val last: Fragment = parentFragmentManager.fragments.last()
            if (last::class != ConnectionFragment::class) {
                // Pops at most backStackEntryCount entries, and stops as soon as a
                // ConnectionFragment is the last listed fragment.
                for (x in 0 until parentFragmentManager.backStackEntryCount) {
                    parentFragmentManager.popBackStack()
                    val fragment: Fragment = parentFragmentManager.fragments.last()
                    if (fragment::class == ConnectionFragment::class)
                        break
                }
            }
        }
        // The account screen is added rather than replaced and put on the back stack, so pressing
        // back shows what lies beneath it.
        parentFragmentManager.beginTransaction().add(R.id.container, AccountFragment()).addToBackStack(null).commit()
    }

}
