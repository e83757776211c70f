/*
 * Gives ViewPager2 two pages, the countries list at position 0 and favorites at position 1. Both
 * fragments are created once, together with the adapter, and createFragment returns those same
 * instances.
 */
package ru.taltenia.cherry.ui.servers.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.taltenia.cherry.ui.servers.countries.CountryFragment
import ru.taltenia.cherry.ui.servers.favorites.FavoritesFragment

class ServersPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    val fragmentList: List<Fragment> = listOf(
        CountryFragment(),
        FavoritesFragment()
    )

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getItemCount(): Int {
        return fragmentList.size
    }
}
