/*
 * Base for Moxy dialog fragments that implement BaseView. Each one is built as an AppCompatDialog
 * in the app's dialog style. Errors open an ErrorDialog in the child fragment manager, toasts need
 * an attached context, and the loading callbacks do nothing here.
 */
package com.obvalio.switcherryandroidapp.vpn.ui.base

import android.app.Dialog
import android.os.Bundle
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialog

import com.obvalio.switcherryandroidapp.vpn.R
import com.obvalio.switcherryandroidapp.vpn.ui.base.views.BaseView
import com.obvalio.switcherryandroidapp.vpn.ui.dialogs.ErrorDialog
import com.obvalio.switcherryandroidapp.vpn.ui.dialogs.LoadingDialog

import moxy.MvpAppCompatDialogFragment
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.taltenia.core.show

abstract class BaseDialog : MvpAppCompatDialogFragment(), BaseView {

    private val loadingDialog: LoadingDialog = LoadingDialog()
    private var errorDialog: ErrorDialog? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AppCompatDialog(requireContext(), R.style.Dialog)
    }

    /**
     * Any earlier error dialog is dismissed first, so at most one error dialog opened here is on
     * screen. The field then points at the new one.
     */
    override fun showError(throwable: Throwable) {
        errorDialog?.dismiss()
        errorDialog = ErrorDialog.newInstance(throwable)
        errorDialog?.show(childFragmentManager)
    }

    /**
     * SkipStrategy keeps this command out of Moxy's view state, so it is not replayed when the
     * view is attached again.
     */
    @StateStrategyType(SkipStrategy::class)
    override fun showLoading() {}

    @StateStrategyType(SkipStrategy::class)
    override fun hideLoading() {}

    override fun hideLoadingDialog() {}

    /**
     * Skipped silently when the dialog is detached and has no context.
     */
    override fun showToast(@StringRes resId: Int) {
        context?.let { context -> Toast.makeText(context, resId, Toast.LENGTH_LONG).show() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
