/*
 * Base for Moxy activities that owns a subscription container disposed on destroy, closes the
 * screen on toolbar up, and shows errors as a dialog and messages as a long toast, while leaving
 * the loading hooks empty.
 */
package com.obvalio.switcherryandroidapp.vpn.ui.base.activities

import android.widget.Toast
import androidx.annotation.StringRes
import com.obvalio.switcherryandroidapp.vpn.ui.base.views.BaseView
import com.obvalio.switcherryandroidapp.vpn.ui.dialogs.ErrorDialog
import com.obvalio.switcherryandroidapp.vpn.ui.dialogs.LoadingDialog
import io.reactivex.disposables.CompositeDisposable
import moxy.MvpAppCompatActivity
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.taltenia.core.show

abstract class BaseActivity : MvpAppCompatActivity(), BaseView {

    val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    private var errorDialog: ErrorDialog? = null

    var loadingDialog = LoadingDialog()

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here cancels every subscription added to the container; the lazy holder is
        // created at this point even if nothing was added.
        compositeDisposable.dispose()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()

        return true
    }

    /**
     * SkipStrategy keeps this command out of the Moxy view state, so it is not replayed when a
     * view reattaches.
     */
    @StateStrategyType(SkipStrategy::class)
    override fun showLoading() {
    }

    @StateStrategyType(SkipStrategy::class)
    override fun hideLoading() {
    }

    override fun showError(throwable: Throwable) {
        // Dismissing the previous dialog first means a new error replaces the old one instead of
        // stacking it.
        errorDialog?.dismiss()

        errorDialog = ErrorDialog.newInstance(throwable)
        errorDialog?.let { it.show(supportFragmentManager) }
    }

    override fun hideLoadingDialog() {

    }

    override fun showToast(@StringRes resId: Int) {
        Toast.makeText(this, resId, Toast.LENGTH_LONG).show()
    }

}
