package ru.taltenia.core_ui.extensions.views

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Links the pages to [tabLayout]'s tabs; [config] names the tab at each position.
 */
fun ViewPager2.attachToTabLayout(tabLayout: TabLayout, config: (TabLayout.Tab, Int) -> Unit) {
    TabLayoutMediator(tabLayout, this, config).attach()
}
