/*
 * Shows a list of connection modes and a list of countries, and turns taps on them into connection
 * requests through the presenter's CountryDelegate. Each tap handler picks a ConnectionType from
 * the tapped item and the user's premium status. It hands that type to the delegate with two
 * callbacks: one shows a rewarded ad, the other opens the connection screen. The presenter sends
 * data back through the two submit overloads and changeCountry. The rewarded controller built in
 * initAds is shared state; when the user is rewarded, it subscribes for one hour and then asks the
 * parent fragment to open the connection screen.
 */
package ru.taltenia.cherry.ui.servers.countries

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.adjust.sdk.Adjust
import com.obvalio.switcherryandroidapp.vpn.R
import com.obvalio.switcherryandroidapp.vpn.ui.base.BaseFragment
import com.obvalio.switcherryandroidapp.vpn.ui.servers.countries.CountryDelegate

import moxy.presenter.InjectPresenter

import ru.taltenia.cherry.entities.AdMobEvent
import ru.taltenia.cherry.ui.servers.adapters.CountriesModeAdapter
import ru.taltenia.cherry.ui.servers.adapters.CountryAdapter
import ru.taltenia.core.schedulerIoToMain
import ru.taltenia.core_ui.adapters.dividers.Divider
import ru.taltenia.core_ui.utils.AdsFactory
import ru.taltenia.core_ui.utils.controllers.RewardedController
import ru.taltenia.domain.entities.country.Country
import ru.taltenia.domain.entities.country.CountryPayload
import ru.taltenia.domain.enums.connection.ConnectionType
import ru.taltenia.domain.enums.connection.CountryFree
import ru.taltenia.domain.enums.connection.CountryPremium
import ru.taltenia.domain.enums.connection.FastestFree
import ru.taltenia.domain.enums.connection.FastestPremium
import ru.taltenia.domain.enums.connection.FreedomFree
import ru.taltenia.domain.enums.connection.FreedomPremium
import ru.taltenia.domain.enums.country.CountryModeItem

/**
 * Serves as the CountryView the presenter drives and as the action listener for both adapters.
 */
class CountryFragment : BaseFragment(), CountryView,
    CountryAdapter.OnActionListener, CountriesModeAdapter.OnActionListener {

    companion object

    /**
     * CountryFragment$$PresentersBinder creates a new CountryPresenter and assigns it to this
     * field.
     */
    @InjectPresenter
    lateinit var presenter: CountryPresenter

    private lateinit var listener: OnActionListener

    private lateinit var countryModeAdapter: CountriesModeAdapter
    private lateinit var countryAdapter: CountryAdapter

    private var rewardedOneHourController: RewardedController? = null
    private var isAdInitialized = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if there is no parent fragment or if the parent does not implement
        // OnActionListener.
        listener = parentFragment as OnActionListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both adapters are created again for each view, so rows appear only after the next submit
        // call.
        countryAdapter = CountryAdapter(this)
        requireView().findViewById<RecyclerView>(R.id.countryRecycler).adapter = countryAdapter

        countryModeAdapter = CountriesModeAdapter(this)
        requireView().findViewById<RecyclerView>(R.id.modeRecycler).adapter = countryModeAdapter

        // Only the mode list gets dividers.
        requireView().findViewById<RecyclerView>(R.id.modeRecycler)
            .addItemDecoration(Divider(requireContext()))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_countries, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the controller so its callbacks, which reach this fragment and its presenter, do
        // not outlive the view.
        rewardedOneHourController = null
        // The next view builds the ads again in initAds.
        isAdInitialized = false
    }

    override fun initAds() {
        // Makes repeat calls a no-op, so the interstitial and rewarded ads are built only once per
        // fragment view.
        if (isAdInitialized) return

        AdsFactory.getInstance(requireActivity()).apply {

            // The interstitial is built here but is not kept in any field of this fragment.
            createInterstitial(2).build()

            val rewardedBuilder = createRewarded(4)
            // Closes the loading dialog that showRewarded opens, so a load failure does not leave
            // it on screen.
            rewardedBuilder.setOnError {
                showToast(R.string.ad_failed_to_load)
                hideLoadingDialog()
            }

            // Both casts throw ClassCastException unless build() and setOnFailedToShow return a
            // RewardedController.
            rewardedOneHourController =
                ((rewardedBuilder.build() as RewardedController)
                    .setOnFailedToShow {
                        showToast(R.string.ad_failed_to_load)
                        hideLoadingDialog()
                    } as RewardedController).apply {
                    setOnUserRewarded {
                        // Runs the one-hour subscription with schedulerIoToMain. Success opens the
                        // connection screen, and any error goes to presenter.onError.
                        val delegate = presenter.delegate as CountryDelegate
                        val disposable = delegate.subscribeForOneHour()
                            .schedulerIoToMain()
                            .subscribe(
                                { presenter.viewState.startConnectionFragment() },
                                { presenter.onError(it) }
                            )
                        // The subscription is tied to the presenter's lifetime, not to this
                        // view's.
                        presenter.disposeOnPresenterDestroy(disposable)
                    }
                }

            isAdInitialized = true
        }
    }

    override fun showRewarded() {
        // Does nothing while the controller is null, that is before initAds or after
        // onDestroyView. The lambda shows the loading dialog that the failure callbacks close.
        rewardedOneHourController?.show(this, true) { showLoadingDialog() }
        // The event is tracked on every call, even when no ad is shown.
        Adjust.trackEvent(AdMobEvent)
    }

    override fun onModeSelected(mode: CountryModeItem) {
        val delegate = presenter.delegate as CountryDelegate

        // 0 - fastest mode, 1 - freedom mode
        when (mode.ordinal) {
            0 -> {
                val showRewarded = { presenter.viewState.showRewarded() }
                val navigateConnectionScreen = { presenter.viewState.startConnectionFragment() }

                delegate.onSelectedMode(
                    if (delegate.interactor.isPremium()) FastestPremium else FastestFree,
                    showRewarded,
                    navigateConnectionScreen
                )
            }
            1 -> {
                val showRewarded = { presenter.viewState.showRewarded() }
                val navigateConnectionScreen = { presenter.viewState.startConnectionFragment() }

                delegate.onSelectedMode(
                    if (delegate.interactor.isPremium()) FreedomPremium else FreedomFree,
                    showRewarded,
                    navigateConnectionScreen
                )
            }
        }
    }

    override fun onItemClicked(country: Country) {
        val delegate = presenter.delegate as CountryDelegate

        val showRewarded = { presenter.viewState.showRewarded() }
        val navigateConnectionScreen = { presenter.viewState.startConnectionFragment() }

        // Set before either branch runs.
        delegate.selectedCountry = country
        val code = country.code
        // The type follows the country, not the user; for example, a premium country with code
        // "de" gives CountryPremium("de") even for a free user.
        val type: ConnectionType = if (country.isPremium) CountryPremium(code) else CountryFree(code)

        // Premium users connect at once: the VPN restarts with the chosen type, the connection
        // screen opens, and the country is saved as recent. Free users go through onSelectedMode
        // with the ad and navigation callbacks.
        if (delegate.interactor.isPremium()) {
            delegate.interactor.restartVpnService(type)
            navigateConnectionScreen()
            delegate.saveResentCountry()
        } else {
            delegate.onSelectedMode(type, showRewarded, navigateConnectionScreen)
        }
    }

    override fun onFavoriteClick(country: Country) {
        val delegate = presenter.delegate as CountryDelegate
        // Flips only the favourite flag; the code and recent flag are passed unchanged.
        delegate.interactor.update(CountryPayload(country.code, !country.isFavorite, country.isRecent))
    }

    override fun submit(list: List<CountryModeItem>) {
        countryModeAdapter.submitList(list)
    }

    override fun submit(list: List<Country>, hasPremium: Boolean, checkedGroupCode: String?) {
        // Set before submitList so rows bound by this submission see the new values.
        countryAdapter.hasPremium = hasPremium
        countryAdapter.checkedGroupCode = checkedGroupCode
        countryAdapter.submitList(list)
    }

    override fun changeCountry(country: Country) {
        // Matches by code and copies only isFavorite into the row already held. It rebinds that
        // row with payload 0 and does nothing if no row has the code.
        countryAdapter.list.firstOrNull { it.code == country.code }?.let {
            it.isFavorite = country.isFavorite
            val index = countryAdapter.list.indexOf(it)
            countryAdapter.notifyItemChanged(index, 0)
        }
    }

    override fun startConnectionFragment() {
        // Passes navigation to the parent fragment that was captured in onAttach.
        listener.startConnectionFragment()
    }

    interface OnActionListener {
        fun startConnectionFragment()
    }

}
