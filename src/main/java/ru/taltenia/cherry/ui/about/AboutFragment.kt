/*
 * Screen showing the about menu, social links and version text. The presenter pushes menu items
 * through submit into the list adapter. Taps on list rows or social icons become Link values,
 * which the delegate's config turns into URLs opened in an external viewer. Back navigation, from
 * the system button or the toolbar arrow, pops this fragment off the parent back stack.
 */
package ru.taltenia.cherry.ui.about

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.obvalio.switcherryandroidapp.vpn.R
import com.obvalio.switcherryandroidapp.vpn.ui.about.AboutDelegate
import com.obvalio.switcherryandroidapp.vpn.ui.base.BaseFragment

import moxy.presenter.InjectPresenter

import ru.taltenia.cherry.ui.about.adapters.AboutAdapter
import ru.taltenia.core.getCompatColor
import ru.taltenia.core_ui.adapters.dividers.Divider
import ru.taltenia.domain.enums.about.AboutMenuItem
import ru.taltenia.domain.enums.link.Link

class AboutFragment : BaseFragment(), AboutView, AboutAdapter.OnActionListener {

    companion object {
        fun newInstance() = AboutFragment()
    }

    /**
     * Moxy fills this through the presenters binder before use; openLink reads the delegate from
     * it.
     */
    @InjectPresenter
    lateinit var presenter: AboutPresenter

    /**
     * Set in onViewCreated; submit reads it, so calling submit before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: AboutAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_about, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Registered against viewLifecycleOwner, so it is removed when the view is destroyed and a
        // recreated view does not leave an older callback registered.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                parentFragmentManager.popBackStack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        adapter = AboutAdapter(this)
        val divider = Divider(requireContext(), requireContext().getCompatColor(R.color.white_transparent_100))
        with(requireView().findViewById<RecyclerView>(R.id.recycler)) {
            // The label points at the fragment's property; a bare adapter here would resolve to
            // the RecyclerView's own adapter.
            adapter = this@AboutFragment.adapter
            addItemDecoration(divider)
        }
        requireView().findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationIcon(R.drawable.back_rotated)
            // Goes through the activity's back dispatch, so it reaches the callback above and pops
            // the back stack as well.
            setNavigationOnClickListener { requireActivity().onBackPressed() }
        }
        requireView().findViewById<AppCompatImageView>(R.id.facebookImage).setOnClickListener {
            openLink(Link.Facebook)
        }
        requireView().findViewById<AppCompatImageView>(R.id.twitterImage).setOnClickListener {
            openLink(Link.Twitter)
        }
        requireView().findViewById<AppCompatImageView>(R.id.instagramImage).setOnClickListener {
            openLink(Link.Instagram)
        }
        // Fills the two placeholders of menu_version with fixed literal values, not values read at
        // runtime.
        requireView().findViewById<AppCompatTextView>(R.id.versionText).apply {
            text = getString(
                R.string.menu_version,
                "2.0.2",
                90.toString()
            )
        }
    }

    override fun submit(list: List<AboutMenuItem>) {
        adapter.submitList(list)
    }

    override fun onItemClicked(item: AboutMenuItem) {
        // There is no else branch, so this when must cover every AboutMenuItem; a new enum value
        // fails compilation until it is mapped here.
        val link = when (item) {
            AboutMenuItem.TERMS_OF_SERVICE -> Link.TermsOfService
            AboutMenuItem.PRIVACY_POLICY -> Link.PrivacyPolicy
            AboutMenuItem.REFUND_POLICY -> Link.RefundPolicy
            AboutMenuItem.SUBSCRIPTION_INFO -> Link.SubscriptionInfo
        }
        openLink(link)
    }

    /**
     * Casts the presenter's delegate to AboutDelegate, which throws ClassCastException if another
     * delegate is provided, and asks its config for the URL; if no app handles ACTION_VIEW for
     * that URI, startActivity throws ActivityNotFoundException.
     */
    fun openLink(link: Link) {
        requireContext().startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse((presenter.delegate as AboutDelegate).config.getLink(link)))
        )
    }
}
