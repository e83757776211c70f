/*
 * Hosts a two-page pager of countries and favourites under a toolbar and a tab strip. The screen
 * closes by popping the parent fragment manager's back stack. Back presses, the toolbar arrow and
 * startConnectionFragment all end in that pop. Swiping is turned off, so onMoveToFirstPage is the
 * call that lets code move the pager.
 */
package ru.taltenia.cherry.ui.servers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2

import com.obvalio.switcherryandroidapp.vpn.R
import com.obvalio.switcherryandroidapp.vpn.ui.base.BaseFragment

import ru.taltenia.cherry.ui.servers.adapters.ServersPagerAdapter
import ru.taltenia.cherry.ui.servers.countries.CountryFragment
import ru.taltenia.cherry.ui.servers.favorites.FavoritesFragment
import ru.taltenia.core_ui.extensions.views.attachToTabLayout

class ServersFragment : BaseFragment(), CountryFragment.OnActionListener, FavoritesFragment.OnActionListener {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_servers, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback is enabled from the start, so back presses reach it instead of the
        // activity's default handling.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@ServersFragment.parentFragmentManager.popBackStack()
            }
        }

        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view doesn't stack duplicate callbacks.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        requireView().findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationIcon(R.drawable.back_rotated)
            // The arrow goes through the activity's back dispatch, which reaches the callback
            // above while the view exists, so both paths pop the same way.
            setNavigationOnClickListener { requireActivity().onBackPressed() }
        }

        val adapter = ServersPagerAdapter(this)
        requireView().findViewById<ViewPager2>(R.id.pager).adapter = adapter
        requireView().findViewById<ViewPager2>(R.id.pager).attachToTabLayout(
            requireView().findViewById(R.id.tabLayout)
        ) { tab, position ->
            tab.text = when (position) {
                0 -> getString(R.string.countries_segment_countries)
                else -> getString(R.string.countries_segment_favourites)
            }
        }

        // Swipe paging is disabled. The pager doesn't respond to horizontal drags, and
        // setCurrentItem calls such as onMoveToFirstPage still move it.
        requireView().findViewById<ViewPager2>(R.id.pager).isUserInputEnabled = false
    }

    /**
     * Leaves this screen by popping the parent back stack rather than adding a new fragment.
     */
    override fun startConnectionFragment() {
        parentFragmentManager.popBackStack()
    }

    override fun onMoveToFirstPage() {
        // Smooth-scrolls the pager to page 0, the countries tab.
        requireView().findViewById<ViewPager2>(R.id.pager).setCurrentItem(0, true)
    }

    companion object {
        fun newInstance() = ServersFragment()
    }
}
