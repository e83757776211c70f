/*
 * Shows a loading overlay that cannot be cancelled, whose container fades in when the view is
 * created and is reset to transparent on dismiss. Back presses and outside touches are blocked,
 * but a tap on the root view still dismisses it.
 */
package com.obvalio.switcherryandroidapp.vpn.ui.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.constraintlayout.widget.ConstraintLayout

import com.obvalio.switcherryandroidapp.vpn.R

class LoadingDialog: AppCompatDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AppCompatDialog(
            requireContext(),
            R.style.Dialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_loading, container,false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        requireView().findViewById<ConstraintLayout>(R.id.container)
            .alpha = 0f
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        // Alpha is set to 0 first so the fade starts from invisible. The later alphaBy(1f)
        // replaces the alpha(0f) target, so the container fades to full opacity over 500 ms.
        requireView().findViewById<ConstraintLayout>(R.id.container)
            .alpha = 0f
        requireView().findViewById<ConstraintLayout>(R.id.container)
            .animate()
            .alpha(0f)
            .alphaBy(1f)
            .setDuration(500L)
            .start()
        view.setOnClickListener { dismiss() }
    }

}
