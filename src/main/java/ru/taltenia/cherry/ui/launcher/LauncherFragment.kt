/*
 * Shows the launcher layout and waits for its presenter to call startConnectionFragment. When that
 * call comes, it stops the animation and replaces itself in the container with ConnectionFragment.
 * The presenter decides when to navigate; this fragment only renders the screen and carries out
 * the swap. Pressing OK in the error dialog ends the whole process.
 */
package ru.taltenia.cherry.ui.launcher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.airbnb.lottie.LottieAnimationView
import com.obvalio.switcherryandroidapp.vpn.R
import com.obvalio.switcherryandroidapp.vpn.ui.base.BaseFragment
import com.obvalio.switcherryandroidapp.vpn.ui.dialogs.ErrorDialog

import kotlin.system.exitProcess

import moxy.presenter.InjectPresenter

import ru.taltenia.cherry.ui.connection.ConnectionFragment

class LauncherFragment : BaseFragment(), LauncherView, ErrorDialog.OnActionListener {

    companion object

    /**
     * Moxy fills this field through its presenter binder; because it is lateinit, reading it
     * before binding throws.
     */
    @InjectPresenter
    lateinit var presenter: LauncherPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_launcher, container, false)

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onErrorDialogClickOk() {
        // Ends the process with status 0 instead of only dismissing the dialog, so no later screen
        // is shown.
        exitProcess(0)
    }

    override fun startConnectionFragment() {
        // The animation is cancelled before the fragment is removed, and requireView throws if the
        // view has already been destroyed.
        requireView().findViewById<LottieAnimationView>(R.id.animationView).cancelAnimation()
        // Swap this launcher screen for the connection screen
        parentFragmentManager
            .beginTransaction()
            .remove(this)
            .add(R.id.container, ConnectionFragment())
            .commit()
    }

}
