/*
 * Shows a rate-the-app dialog whose presenter supplies the delegate used to record the rating. The
 * rate button records the rating through that delegate's interactor, then opens the app's store
 * page and closes the dialog; the cancel button just closes it.
 */
package ru.taltenia.cherry.ui.rating

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.obvalio.switcherryandroidapp.vpn.R
import com.obvalio.switcherryandroidapp.vpn.ui.base.BaseDialog
import com.obvalio.switcherryandroidapp.vpn.ui.rating.RatingDelegate
import moxy.presenter.InjectPresenter

class RatingDialog : BaseDialog(), RatingMvpView {

    @InjectPresenter
    lateinit var presenter: RatingPresenter

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 1 is the one used for both store launches below.
        when (requestCode) {
            // Returned from the Play Store page
            1 -> {
                dismiss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AppCompatDialog(requireContext(), R.style.AppTheme_Dialog)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.dialog_fragment_rate, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // applyRating runs before any store launch, so the rating is recorded whether or not a
        // store page then opens.
        view.findViewById<AppCompatButton>(R.id.rateButton).setOnClickListener {
            (presenter.delegate as RatingDelegate).interactor.applyRating()

            val packageName = requireContext().packageName
            // The market scheme is tried first; if no app on the device handles it,
            // ActivityNotFoundException sends the same package id to the web store address
            // instead.
            try {
                startActivityForResult(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$packageName")
                    ), 1
                )
            } catch (anfe: ActivityNotFoundException) {
                startActivityForResult(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    ), 1
                )
            }
            // dismiss runs right after the launch, so the dialog closes without waiting for
            // onActivityResult.
            dismiss()
        }

        view.findViewById<AppCompatTextView>(R.id.cancelButton).setOnClickListener {
            dismiss()
        }
    }

    companion object {
        /**
         * Takes no arguments, so nothing has to be passed in before the dialog is shown.
         */
        fun newInstance() = RatingDialog()
    }
}
