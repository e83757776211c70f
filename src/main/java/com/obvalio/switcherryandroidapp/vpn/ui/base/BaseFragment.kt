/*
 * Base for Moxy fragments that implement BaseView. It owns one LoadingDialog instance, and the
 * isShowingLoading flag makes repeated show or hide calls do nothing. Errors go to a single
 * replaceable ErrorDialog in the child fragment manager, toasts show only while attached, and the
 * fragment can hide the soft keyboard.
 */
package com.obvalio.switcherryandroidapp.vpn.ui.base

import android.app.Activity
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.annotation.StringRes

import com.obvalio.switcherryandroidapp.vpn.ui.base.views.BaseView
import com.obvalio.switcherryandroidapp.vpn.ui.dialogs.ErrorDialog
import com.obvalio.switcherryandroidapp.vpn.ui.dialogs.LoadingDialog

import moxy.MvpAppCompatFragment
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.taltenia.core.show

import timber.log.Timber

abstract class BaseFragment: MvpAppCompatFragment(), BaseView {

    /**
     * Created once with the fragment and reused for every show and hide, so the flag below tracks
     * this single instance.
     */
    private val loadingDialog: LoadingDialog = LoadingDialog()
    private var errorDialog: ErrorDialog? = null
    /**
     * Set by showLoadingDialog and cleared by hideLoadingDialog. A second show before a hide, or a
     * hide with nothing shown, is ignored.
     */
    private var isShowingLoading: Boolean = false

    /**
     * Does nothing when there is no activity or no focused view. Failures from the system service
     * are logged instead of thrown.
     */
    fun hideKeyboard() {
        activity?.currentFocus?.let {
            try {
                val inputMethodManager = it.context.getSystemService(
                    Activity.INPUT_METHOD_SERVICE
                ) as InputMethodManager
                if (inputMethodManager.isActive) {
                    inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    override fun showToast(@StringRes resId: Int) {
        context?.let { context -> Toast.makeText(context, resId, Toast.LENGTH_LONG).show() }
    }

    /**
     * SkipStrategy keeps these commands out of Moxy's view state, so they are not replayed on
     * reattach.
     */
    @StateStrategyType(SkipStrategy::class)
    override fun showLoading() {}

    @StateStrategyType(SkipStrategy::class)
    override fun hideLoading() {}

    override fun hideLoadingDialog() {
        if (isShowingLoading) {
            isShowingLoading = false
            // The dialog may already have been removed, for example by the user or a state change.
            // Dismissing it then would fail. A dialog whose add is still pending has its fragment
            // manager already, and dismissing it removes it after the add.
            if (loadingDialog.fragmentManager != null) {
                loadingDialog.dismiss()
            }
        }
    }

    /**
     * Dismisses the previous error dialog before creating the next one, so repeated errors replace
     * each other instead of stacking.
     */
    override fun showError(throwable: Throwable) {
        errorDialog?.dismiss()
        errorDialog = ErrorDialog.newInstance(throwable)
        errorDialog?.show(childFragmentManager)
    }

    /**
     * Open so subclasses can change how loading is shown. The flag is set before the dialog is
     * shown, so a nested call during show is ignored.
     */
    open fun showLoadingDialog() {
        if (!isShowingLoading) {
            isShowingLoading = true
            loadingDialog.show(childFragmentManager)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
