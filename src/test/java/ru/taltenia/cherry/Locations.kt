package ru.taltenia.cherry

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.obvalio.switcherryandroidapp.vpn.R
import com.obvalio.switcherryandroidapp.vpn.dagger.Dagger
import com.obvalio.switcherryandroidapp.vpn.dagger.components.DaggerAppComponent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.strongswan.android.ui.VpnProfileControlActivity
import ru.taltenia.cherry.AppHarness.backend
import ru.taltenia.cherry.AppHarness.screen
import ru.taltenia.cherry.AppHarness.waitUntil
import ru.taltenia.cherry.ui.connection.ConnectionFragment
import ru.taltenia.cherry.ui.main.MainActivity
import ru.taltenia.cherry.ui.premium.PremiumFragment
import ru.taltenia.cherry.ui.servers.ServersFragment
import ru.taltenia.cherry.ui.servers.adapters.CountryAdapter
import ru.taltenia.core.isPremium
import ru.taltenia.domain.enums.connection.ConnectionCommand

/** The location and premium screens (jobs 7, 8, 15) as a person uses them, and what tests read from the app. */
object Locations {

    private val graph get() = Dagger.app.provide() as DaggerAppComponent
    val countries get() = graph.provideCountriesRepositoryProvider.get()
    val vpn get() = graph.provideVpnRepositoryProvider.get()
    val billing get() = graph.provideBillingRepositoryProvider.get()
    fun isPremium() = graph.provideUserRepositoryProvider.get().getLocalUser()?.isPremium() == true

    /** The VPN commands the app gives from now on. */
    fun commands(): List<ConnectionCommand> = mutableListOf<ConnectionCommand>().also { list ->
        vpn.subscribeVpnCommands().subscribe { list += it }
    }

    /** Runs the engine's control activity the app started, as the system would. */
    fun runEngine() {
        val started = shadowOf(AppHarness.context as Application)
        var intent: Intent? = null
        waitUntil {
            intent = generateSequence { started.nextStartedActivity }
                .firstOrNull { it.component?.className == VpnProfileControlActivity::class.java.name }
            intent != null
        }
        Robolectric.buildActivity(VpnProfileControlActivity::class.java, intent).create()
    }

    /** The app started on a fresh device, its countries loaded. */
    fun start(): MainActivity = AppHarness.launch().also { a ->
        waitUntil { a.screen() is ConnectionFragment && countries.getCountries().isNotEmpty() }
    }

    /** The device's user made premium at the backend (a Play purchase), then the app started again. */
    fun startPremium(): MainActivity {
        AppHarness.buyPremium()
        return start().also { waitUntil { isPremium() } }
    }

    /** Taps the location on the connection screen. */
    fun MainActivity.openLocations(): ServersFragment {
        waitUntil { screen() is ConnectionFragment }
        screen()!!.requireView().findViewById<View>(R.id.countryContainer).performClick()
        waitUntil { screen() is ServersFragment }
        return screen() as ServersFragment
    }

    /** Selects the tab at [position] (0 countries, 1 favourites) and returns its page. */
    inline fun <reified T : Fragment> ServersFragment.page(position: Int): T {
        requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(position)!!.select()
        waitUntil { childFragmentManager.fragments.any { it is T && it.isResumed } }
        return childFragmentManager.fragments.first { it is T } as T
    }

    /** Taps the premium crown on the connection screen. */
    fun MainActivity.openPremium(): PremiumFragment {
        waitUntil { screen() is ConnectionFragment }
        screen()!!.requireView().findViewById<View>(R.id.premiumImage).performClick()
        waitUntil { screen() is PremiumFragment }
        return screen() as PremiumFragment
    }

    fun Fragment.recycler(id: Int): RecyclerView = requireView().findViewById(id)

    fun RecyclerView.codes() = (adapter as CountryAdapter).list.map { it.code }

    /** The row at [position], laid out. */
    fun RecyclerView.row(position: Int): View {
        scrollToPosition(position)
        waitUntil { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun RecyclerView.row(code: String) = row(codes().indexOf(code))

    fun View.nameColor() = findViewById<TextView>(R.id.countryNameText).currentTextColor

    fun View.heart(): View = findViewById(R.id.favoriteIcon)
}
