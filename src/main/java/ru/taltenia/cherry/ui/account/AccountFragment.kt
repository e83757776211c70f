/*
 * Runs the account screen as the view side of a Moxy AccountPresenter. onViewCreated wires back
 * handling, the legal-links text and the sign-in, log-out and premium buttons. After that, the
 * presenter pushes state back through the AccountView methods. Each view-updating method looks its
 * views up again through requireView, so it only works while the fragment's view exists.
 * Navigation goes through parentFragmentManager: the sign-in and premium screens are added over
 * R.id.container with a back-stack entry, and leaving pops the back stack.
 */
package ru.taltenia.cherry.ui.account

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.commit

import com.obvalio.switcherryandroidapp.vpn.R
import com.obvalio.switcherryandroidapp.vpn.ui.base.BaseFragment

import moxy.presenter.InjectPresenter

import ru.taltenia.cherry.ui.premium.PremiumFragment
import ru.taltenia.cherry.ui.sing.SignFragment
import ru.taltenia.core.makeGone
import ru.taltenia.core.makeVisible
import ru.taltenia.domain.entities.User
import ru.taltenia.domain.enums.link.Link

class AccountFragment : BaseFragment(), AccountView {

    companion object {
        fun newInstance() = AccountFragment()
    }

    /**
     * This is assigned by AccountFragment$$PresentersBinder; because it is lateinit, reading it
     * before that assignment throws.
     */
    @InjectPresenter
    lateinit var presenter: AccountPresenter


    /**
     * The container is made gone rather than invisible, so it stops taking layout space.
     */
    override fun hideLoading() {
        requireView().findViewById<LinearLayout>(R.id.progressContainer).makeGone()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        return inflater.inflate(R.layout.fragment_account, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback is enabled and tied to viewLifecycleOwner, so it is dropped when the view
        // is destroyed and does not pile up when the view is created again. System back calls
        // hideKeyboard and then pops.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                hideKeyboard()
                parentFragmentManager.popBackStack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.back_rotated)
        // Toolbar back only pops; it does not call hideKeyboard the way the system back callback
        // above does.
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // link_template receives the presenter's URL and a localized label as its two arguments.
        // The result is placed, as HTML, into the sentence built below.
        val termsOfServiceLink = getString(
            R.string.link_template,
            presenter.getLink(Link.TermsOfService),
            getString(R.string.about_terms_of_use)
        )
        val privacyPolicyLink = getString(
            R.string.link_template,
            presenter.getLink(Link.PrivacyPolicy),
            getString(R.string.about_privacy_policy)
        )

        // FROM_HTML_MODE_LEGACY turns the combined string into spans. Without the
        // LinkMovementMethod set next, the link spans would be drawn but would not react to taps.
        requireView().findViewById<AppCompatTextView>(R.id.tvScrollTitle).text = HtmlCompat.fromHtml(
            getString(
                R.string.authorization_signing_terms_and_privacy,
                termsOfServiceLink,
                privacyPolicyLink
            ),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        requireView().findViewById<AppCompatTextView>(R.id.tvScrollTitle).movementMethod =
            LinkMovementMethod.getInstance()

        // Log-out is left entirely to the presenter; this screen only changes when the presenter
        // calls back into the view.
        requireView().findViewById<AppCompatTextView>(R.id.logOutText).setOnClickListener {
            presenter.onLogOut()
        }

        requireView().findViewById<TextView>(R.id.tvSign).setOnClickListener {
            // Using add rather than replace keeps this fragment underneath SignFragment, and the
            // unnamed back-stack entry lets back return here.
            parentFragmentManager.commit {
                add(R.id.container, SignFragment())
                addToBackStack(null)
            }
        }

        // The top back-stack entry is popped before PremiumFragment is added. Both operations go
        // through parentFragmentManager and run in that order.
        requireView().findViewById<AppCompatButton>(R.id.premiumButton).setOnClickListener {
            parentFragmentManager.popBackStack()
            parentFragmentManager.commit {
                add(R.id.container, PremiumFragment())
                addToBackStack(null)
            }
        }
    }

    /**
     * An empty email is treated as signed out. Both branches set all four views (loginText,
     * logOutText, tvAccountTitle, tvSign), so switching between states leaves nothing stale.
     */
    override fun setAccount(user: User) {
        if (user.email.isEmpty()) {
            requireView().findViewById<AppCompatTextView>(R.id.loginText).makeGone()
            requireView().findViewById<AppCompatTextView>(R.id.logOutText).makeGone()
            requireView().findViewById<TextView>(R.id.tvAccountTitle).setText(R.string.my_account_unlogged_info)
            requireView().findViewById<TextView>(R.id.tvSign).makeVisible()
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.loginText).text = user.email
            requireView().findViewById<AppCompatTextView>(R.id.loginText).makeVisible()
            requireView().findViewById<AppCompatTextView>(R.id.logOutText).makeVisible()
            requireView().findViewById<TextView>(R.id.tvAccountTitle).setText(R.string.my_account_logged_in_info)
            requireView().findViewById<TextView>(R.id.tvSign).makeGone()
        }
    }

    /**
     * The number is written even when it is zero or negative, but the group is shown only when
     * days > 0. For example, 0 sets the text "0" inside a gone group.
     */
    override fun setDays(days: Long) {
        requireView().findViewById<AppCompatTextView>(R.id.daysLeftText).text = days.toString()
        requireView().findViewById<Group>(R.id.daysLeftGroup).visibility = if (days > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * devices_template receives currentDevices first and maxDevices second, for example 2 and 5.
     */
    override fun setDevices(currentDevices: Int, maxDevices: Int) {
        val summary = getString(R.string.devices_template, currentDevices, maxDevices)
        requireView().findViewById<AppCompatTextView>(R.id.devicesText).text = summary
    }

    /**
     * The buy button and the crown with its title are shown as opposites, so exactly one of the
     * two is visible.
     */
    override fun setPremium(premium: Boolean) {
        if (premium) {
            requireView().findViewById<AppCompatButton>(R.id.premiumButton).makeGone()
            requireView().findViewById<AppCompatImageView>(R.id.crownImage).makeVisible()
            requireView().findViewById<AppCompatTextView>(R.id.premiumTitleText).makeVisible()
        } else {
            requireView().findViewById<AppCompatButton>(R.id.premiumButton).makeVisible()
            requireView().findViewById<AppCompatImageView>(R.id.crownImage).makeGone()
            requireView().findViewById<AppCompatTextView>(R.id.premiumTitleText).makeGone()
        }
    }

    /**
     * This hides or shows the whole scrolling profile; the progress container is handled
     * separately.
     */
    override fun setProfileVisible(visible: Boolean) {
        requireView().findViewById<NestedScrollView>(R.id.scrollView).visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun showLoading() {
        requireView().findViewById<LinearLayout>(R.id.progressContainer).makeVisible()
    }

    /**
     * This does the same as the toolbar back: it pops the top back-stack entry.
     */
    override fun startEnterFragment() {
        parentFragmentManager.popBackStack()
    }
}
