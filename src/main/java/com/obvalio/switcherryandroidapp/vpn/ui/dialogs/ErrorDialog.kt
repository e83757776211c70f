/*
 * Shows a fragment dialog that turns a Throwable into a message for the user, with one OK button.
 * newInstance packs the throwable into the arguments Bundle. onAttach takes the parent fragment as
 * the optional listener. onViewCreated reads the throwable back, chooses the text by exception
 * type and wires the button, which notifies the listener before dismissing.
 */
package com.obvalio.switcherryandroidapp.vpn.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView

import com.obvalio.switcherryandroidapp.vpn.R
import com.obvalio.switcherryandroidapp.vpn.ui.base.BaseDialog

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import retrofit2.HttpException

import ru.taltenia.core.fromJson
import ru.taltenia.domain.entities.network.SimpleError
import ru.taltenia.domain.exceptions.InteractConnectionException

class ErrorDialog : BaseDialog() {

    /**
     * Implemented by the parent fragment to learn that the user confirmed the error; onAttach
     * checks only the parent fragment for it, never the host activity.
     */
    interface OnActionListener {
        fun onErrorDialogClickOk()
    }

    companion object {
        /**
         * Create instances only through here. onViewCreated calls requireArguments() and reads the
         * "throwable" key, so a dialog built without these arguments throws once its view is
         * created.
         */
        fun newInstance(throwable: Throwable): ErrorDialog {
            val dialog = ErrorDialog()
            val args = Bundle()
            args.putSerializable("throwable",
                throwable)
            dialog.arguments = args
            return dialog
        }
    }

    var listener: OnActionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? cast leaves listener null when there is no parent fragment or the parent does
        // not implement OnActionListener; pressing OK then only dismisses.
        listener = parentFragment as? OnActionListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AppCompatDialog(
            requireContext(),
            R.style.ErrorDialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_error, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val error = requireArguments().getSerializable("throwable") as Throwable
        val context = requireContext()
        val text =
            when (error) {
                is HttpException -> {
                    // Server message first, then the first listed error, otherwise the default text
                    val message = error.response()?.errorBody()?.let { body ->
                        body.fromJson(
                            SimpleError::class.java)
                    }?.let { json ->
                        json.message.takeIf { !it.isNullOrEmpty() }
                            ?: json.errorList.takeIf { it?.isNotEmpty() ?: false }?.first()
                            ?: ""
                    }
                    // A parsed body with an empty message and an empty or null errorList yields
                    // "". Like a missing body, that falls back to the generic VPN error text. For
                    // example, message "" with errorList ["Limit"] shows "Limit".
                    message.takeIf { !it.isNullOrEmpty() } ?: context.getString(R.string.error_vpn_connection)
                }
                is SocketTimeoutException, is UnknownHostException, is ConnectException -> context.getString(
                    R.string.error_internet_connection
                )
                is InteractConnectionException -> "Vpn connection error"
                else -> context.getString(R.string.error_vpn_connection)
            }
        requireView().findViewById<AppCompatTextView>(R.id.errorText).setText(text)
        requireView().findViewById<AppCompatButton>(R.id.okButton)
            .setOnClickListener {
                listener?.onErrorDialogClickOk()
                dismiss()
            }
    }

}
