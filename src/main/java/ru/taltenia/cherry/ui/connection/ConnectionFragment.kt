/*
 * Runs the main VPN screen as a Moxy view. The presenter and its delegate decide what to show, and
 * this fragment turns each view-state call into widget changes, fragment transactions, ads or
 * vibration. A connectivity broadcast receiver is registered in onViewCreated and unregistered in
 * onDestroyView; it feeds onConnectionChanged, which drops the VPN when the network goes and
 * restores it on return if it was up before. While online and not premium, setNetworkState calls
 * initAds to build the banner, interstitial and rewarded controllers once per online period.
 * Traffic figures come from per-UID byte counters that are snapshotted into shared TrafficUtils
 * maps when tracking starts and subtracted later in refreshTraffic.
 */
package ru.taltenia.cherry.ui.connection

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.TrafficStats
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment

import com.adjust.sdk.Adjust
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.obvalio.switcherryandroidapp.vpn.R
import com.obvalio.switcherryandroidapp.vpn.receiver.ConnectionReceiver
import com.obvalio.switcherryandroidapp.vpn.ui.base.BaseFragment
import com.obvalio.switcherryandroidapp.vpn.ui.connection.ConnectionDelegate

import java.util.Locale

import kotlinx.android.synthetic.main.fragment_connection.view.*

import moxy.presenter.InjectPresenter

import ru.taltenia.cherry.entities.AdMobEvent
import ru.taltenia.cherry.ui.about.AboutFragment
import ru.taltenia.cherry.ui.account.AccountFragment
import ru.taltenia.cherry.ui.premium.PremiumFragment
import ru.taltenia.cherry.ui.rating.RatingDialog
import ru.taltenia.cherry.ui.servers.ServersFragment
import ru.taltenia.cherry.ui.sing.SignFragment
import ru.taltenia.cherry.ui.support.SupportFragment
import ru.taltenia.cherry.views.connection.ConnectionChronometerView
import ru.taltenia.cherry.views.connection.ConnectionView
import ru.taltenia.core.getCompatColor
import ru.taltenia.core.log
import ru.taltenia.core.makeGone
import ru.taltenia.core.makeInvisible
import ru.taltenia.core.makeVisible
import ru.taltenia.core.show
import ru.taltenia.core_ui.extensions.platform.drawableWithFlag
import ru.taltenia.core_ui.utils.AdsFactory
import ru.taltenia.core_ui.utils.TrafficUtils
import ru.taltenia.core_ui.utils.controllers.InterstitialController
import ru.taltenia.core_ui.utils.controllers.RewardedController
import ru.taltenia.core_ui.views.toggle.ToggleSwitcher
import ru.taltenia.domain.entities.Server
import ru.taltenia.domain.entities.User
import ru.taltenia.domain.enums.connection.NoneStatus

/**
 * Serves both the presenter, as ConnectionMvpView, and the receiver, as OnActionListener. Most
 * methods reach widgets through requireView(), so they may run only between onViewCreated and
 * onDestroyView.
 */
class ConnectionFragment : BaseFragment(), ConnectionMvpView, ConnectionReceiver.OnActionListener {

    companion object {
        /**
         * Key for this screen's start-of-tracking counters in the shared TrafficUtils maps.
         * setTrafficListenerEnable writes and removes it, and refreshTraffic reads it.
         */
        private const val TRAFFIC_TAG = "switcherryandroidapp"

        fun newInstance(): ConnectionFragment {
            return ConnectionFragment()
        }
    }

    /**
     * Assigned by the generated presenters binder, which constructs a plain ConnectionPresenter.
     */
    @InjectPresenter
    internal lateinit var presenter: ConnectionPresenter

    private var adView: AdView? = null
    private var interstitialController: InterstitialController? = null
    /**
     * Guards initAds so the ad objects are built once; setNetworkState(false) resets it, so the
     * next return to the network builds them again.
     */
    private var isAdInitialized: Boolean = false
    /**
     * The receiver reports to onConnectionChanged, and the filter matches only the
     * connectivity-change broadcast.
     */
    private val connectionReceiver = ConnectionReceiver(this)
    private val connectionFilter = IntentFilter().apply { this.addAction(ConnectivityManager.CONNECTIVITY_ACTION) }
    private var rewardedOneHourController: RewardedController? = null
    private var rewardedTwoHourController: RewardedController? = null
    private var rewardedAutoConnectController: RewardedController? = null

    /**
     * Builds all ad objects from one factory: a banner at the top of adContainer, an interstitial
     * kept for showInterstitial, and three rewarded controllers whose rewards give one hour, two
     * hours or auto-connect. It returns early when already built or offline. The flag is set only
     * after every step succeeded, so an exception partway leaves it false and a later call tries
     * again.
     */
    override fun initAds() {
        if (isAdInitialized)
            return

        if (!presenter.delegate.interactor.isNetworkConnected())
            return

        val factory = AdsFactory.getInstance(requireActivity())

        adView = factory
            .createBanner(1)
            .setOnSuccessListener { setAdProgressVisible(false) }
            .setSize(AdSize(ViewGroup.LayoutParams.MATCH_PARENT, 400))
            .createAndLoad()
            .also { banner ->
                // A reused banner may still be attached to a previous container
                if (banner.parent != null) {
                    (banner.parent as ViewGroup).removeView(banner)
                }
            }

        // Kept gone until setAdViewVisible(true); the success listener only hides the progress
        // bar.
        adView?.makeGone()

        // Layout params exist only once the view is added, so the gravity cast must follow
        // addView; the cast expects adContainer to hand out FrameLayout params.
        this@ConnectionFragment.requireView().adContainer.addView(adView)
        (adView?.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.TOP

        interstitialController = factory.createInterstitial(2).build()

        factory.createInterstitial(3).build()

        // Load errors and failed shows both toast and close the loading dialog, while dismissal
        // only closes it. The cast restores the RewardedController type after the chained setters.
        val oneHourController = factory.createRewarded(4)
            .setOnError { onAdError() }
            .build()
            .setOnFailedToShow { onAdError() }
            .setOnDismissed { hideLoadingDialog() } as RewardedController
        // The reward is passed to the presenter, which handles the one-hour subscription.
        oneHourController.setOnUserRewarded { presenter.subscribeForOneHour() }
        rewardedOneHourController = oneHourController

        val twoHourController = factory.createRewarded(5)
            .setOnError { onAdError() }
            .build()
            .setOnFailedToShow { onAdError() }
            .setOnDismissed { hideLoadingDialog() } as RewardedController
        twoHourController.setOnUserRewarded { presenter.subscribeForTwoHour() }
        rewardedTwoHourController = twoHourController

        val autoConnectController = factory.createRewarded(6)
            .setOnError { onAdError() }
            .build()
            .setOnFailedToShow { onAdError() }
            .setOnDismissed { hideLoadingDialog() } as RewardedController
        // This reward turns auto-connect on straight through the interactor without calling the
        // presenter, and closes the dialog itself.
        autoConnectController.setOnUserRewarded {
            presenter.delegate.interactor.setAutoConnectEnable(true)
            hideLoadingDialog()
        }
        rewardedAutoConnectController = autoConnectController

        isAdInitialized = true
    }

    /**
     * Shared failure path for every rewarded controller, so the loading dialog never stays open
     * after an ad error.
     */
    private fun onAdError() {
        showToast(R.string.ad_failed_to_load)
        hideLoadingDialog()
    }

    /**
     * On loss it records whether the VPN was up and then disconnects it; on regain it reconnects
     * only if that flag is set. Example: VPN on and the network drops, so the flag becomes true
     * and the VPN goes down; when the network returns, onConnect runs. Nothing here clears the
     * flag, so it keeps its value until the next loss.
     */
    override fun onConnectionChanged(isConnected: Boolean) {
        presenter.delegate.let {
            when (isConnected) {
                true -> if (it.wasOnlineBeforeLostConnection) it.onConnect()
                false -> {
                    it.wasOnlineBeforeLostConnection = it.interactor.isVpnConnected()
                    it.interactor.disconnectVpn()
                }
            }
        }

        // Runs through the view state rather than directly, so the banner and offline layout
        // update in both cases.
        presenter.viewState.setNetworkState(isConnected)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_connection, container, false)
    }

    /**
     * Unregistering throws when the receiver was never registered, for example if registration
     * failed in onViewCreated, so the error is only logged. After the controllers are cleared,
     * showRewarded skips showing an ad for them.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            requireActivity().unregisterReceiver(connectionReceiver)
        } catch (e: Exception) {
            log(e)
        }
        rewardedOneHourController = null
        rewardedTwoHourController = null
        rewardedAutoConnectController = null
    }

    /**
     * Stops the countdown while hidden and shows a placeholder; onResume rebuilds the timer if the
     * VPN is still up.
     */
    override fun onPause() {
        super.onPause()

        presenter.delegate.timer?.stop()
        presenter.viewState.setTimerText("...")
    }

    /**
     * Only when the VPN is connected: the old timer is stopped before initTimer so it is not left
     * running beside the new one, then the new one is started.
     */
    override fun onResume() {
        super.onResume()

        presenter.delegate.let {
            when (it.interactor.isVpnConnected()) {
                true -> {
                    it.timer?.stop()
                    it.initTimer()
                    it.timer?.start()
                }
                false -> {}
            }
        }
    }

    /**
     * Registers the receiver, wires every click to the presenter or delegate, sets the connection
     * view to Stub, and calls presenter.onInstall only after all listeners are in place. Actions
     * that need a connection are passed as lambdas to presenter.selfNetworkStateAction.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        try {
            requireActivity().registerReceiver(connectionReceiver, connectionFilter)
        } catch (e: Exception) {
            log(e)
        }

        //Click actions

        requireView().burgerImage.setOnClickListener {
            val drawerLayout = requireView().drawer
            // Fails loudly with DrawerLayout's own IllegalArgumentException if the layout has no
            // start drawer.
            drawerLayout.openDrawer(GravityCompat.START, true)
        }

//      Drawer menu
        requireView().navigationView.setNavigationItemSelectedListener {
            // After any item's action the drawer closes without animation, and returning true
            // marks the item as handled and selected.
            when (it.itemId) {
                R.id.ratingMenuItem -> showRatingDialog()
                R.id.accountMenuItem -> startAccountFragment()
                R.id.aboutMenuItem -> startFragment(AboutFragment.newInstance())
                R.id.helpMenuItem -> startFragment(SupportFragment.newInstance())
            }

            val drawerLayout = requireView().drawer
            drawerLayout.closeDrawer(GravityCompat.START, false)
            return@setNavigationItemSelectedListener true
        }

//        Location actions
        requireView().countryContainer.setOnClickListener {
            // Non-premium users get an interstitial before the server list opens.
            presenter.selfNetworkStateAction {
                presenter.delegate.let {
                    if (!it.isPremium()) presenter.viewState.showInterstitial()
                }
                presenter.viewState.startLocationFragment()
            }
        }

//        Connection actions
        requireView().connectionView.setOnConnectClickListener {
            presenter.selfNetworkStateAction {
                presenter.delegate.onConnect()
            }
        }

        // A press while loading forces a disconnect and resets the UI to NoneStatus at once,
        // without waiting for a status update.
        requireView().connectionView.setOnLoadingClickListener {
            presenter.delegate.onForceDisconnect()
            presenter.refreshInterface(NoneStatus)
        }

        // Disconnect is requested only while the VPN is up; a tap on the timer container below
        // does the same.
        requireView().connectionView.setOnDisconnectClickListener {
            if (presenter.delegate.interactor.isVpnConnected()) {
                presenter.delegate.interactor.disconnectVpn()
            }
        }

        requireView().timerContainer.setOnClickListener {
            if (presenter.delegate.interactor.isVpnConnected()) {
                presenter.delegate.interactor.disconnectVpn()
            }
        }

        requireView().connectionView.setState(ConnectionView.State.Stub)

        requireView().oneHourButton.setOnClickListener {
            presenter.selfNetworkStateAction {
                showRewarded(rewardedOneHourController)
            }
        }

        requireView().twoHourButton.setOnClickListener {
            presenter.selfNetworkStateAction {
                showRewarded(rewardedTwoHourController)
            }
        }

//        Fix
        requireView().fixNetworkContainer.setOnClickListener {
            presenter.selfNetworkStateAction {
                presenter.delegate.let {
                    // The Reconnect pending action is stored before disconnectVpn, so it is
                    // already in place when the delegate handles the disconnect.
                    it.pendingDisconnectAction = ConnectionDelegate.PendingAction.Reconnect
                    it.interactor.disconnectVpn()
                }
            }
        }

//        Premium
        requireView().premiumImage.setOnClickListener {
            startPremiumFragment()
        }

        requireView().versionText.text = getString(R.string.menu_version, "2.0.2", 90.toString())

        //Functional
        presenter.onInstall()
    }

    /**
     * Adds the fragment on top in R.id.container and records the step in the back stack, so Back
     * returns here; the account, location and premium starters use the same transaction.
     */
    private fun startFragment(fragment: Fragment) {
        parentFragmentManager.beginTransaction()
            .add(R.id.container, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Shows bytes moved since tracking started: the current UID counters minus the stored
     * snapshot. Example: a snapshot of rx 1,000,000 and a current rx of 1,250,000 gives 250,000
     * bytes downloaded. When no snapshot exists, such as when getUid was not positive at start,
     * both figures read zero.
     */
    override fun refreshTraffic() {
        val context = requireContext()
        val receivedBytes = TrafficUtils.sReceivedBytes[TRAFFIC_TAG]
        val sendBytes = TrafficUtils.sSendBytes[TRAFFIC_TAG]
        // Traffic is counted from the byte counters stored when tracking started
        val dataSend = if (receivedBytes != null && sendBytes != null) {
            val uid = TrafficUtils.getUid(context)
            TrafficUtils.NetworkData(
                TrafficStats.getUidRxBytes(uid) - receivedBytes,
                TrafficStats.getUidTxBytes(uid) - sendBytes
            )
        } else {
            TrafficUtils.NetworkData(0L, 0L)
        }
        requireView().downloadText.text = TrafficUtils.convertToStringRepresentation(dataSend.rxData)
        requireView().uploadText.text = TrafficUtils.convertToStringRepresentation(dataSend.txData)
    }

    /**
     * Queues one pop per back-stack entry and then a replace with a fresh instance. Pops and the
     * commit go through the same manager queue, so the replace runs after the stack is emptied.
     */
    override fun restartConnectionFragment() {
        val connectionFragment = newInstance()

        parentFragmentManager.let { fm ->
            val count = fm.backStackEntryCount
            repeat(count) {
                fm.popBackStack()
            }
        }

        parentFragmentManager.beginTransaction()
            .replace(R.id.container, connectionFragment)
            .commit()
    }

    override fun setAccount(user: User?) {
        val menuHeader = requireView().navigationView

        // Signed in means a non-null user with a non-empty email; an empty email counts as signed
        // out.
        val isSignedIn = user != null && user.email.isNotEmpty()
        menuHeader.getHeaderView(0).apply {
            val textView = findViewById<TextView>(R.id.tvSignInTitle)
            // The listener captures isSignedIn from this call, so each setAccount replaces it.
            // Signed-in users open the account screen, others the sign-in screen, and then the
            // drawer closes.
            setOnClickListener { view ->
                if (isSignedIn) startAccountFragment() else startFragment(SignFragment.getInstance())
                this@ConnectionFragment.requireView().drawer.closeDrawer(GravityCompat.START, false)
            }
            when (isSignedIn) {
                false -> {
                    textView.text = getString(R.string.menu_signin_placeholder)
                    textView.setTextColor(requireContext().getCompatColor(R.color.blue_transparent_200))
                }
                true -> {
                    textView.text = user?.email
                    textView.setTextColor(requireContext().getCompatColor(R.color.white_transparent_700))
                }
            }
        }
    }

    override fun setAdProgressVisible(isVisible: Boolean) {
        this@ConnectionFragment.requireView().adProgressBar.visibility = when(isVisible) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    /**
     * Hides the spinner only when the banner is not still loading, then shows or hides the banner
     * and records an ad event on each call that gets this far, whatever isVisible is. Exceptions
     * are logged and not rethrown.
     */
    override fun setAdViewVisible(isVisible: Boolean) {
        try {
            adView?.let {
                if (!it.isLoading) {
                    setAdProgressVisible(false)
                }
            }

            when (isVisible) {
                true -> adView?.makeVisible()
                false -> adView?.makeGone()
            }
            Adjust.trackEvent(AdMobEvent)
        } catch (e: Exception) {
            log(e)
        }
    }

    /**
     * Sets the switch without firing its listener, then installs a fresh listener. Turning it on
     * applies directly for premium users; for others it goes through ShowRewardedAutoConnect, so
     * the setting changes only when the reward arrives. Turning it off applies at once.
     */
    override fun setAutoConnectEnable(isEnabled: Boolean) {
        val menu = requireView().navigationView.menu
        menu.findItem(R.id.autoConnectMenuItem).apply {
            actionView.let {
                it.findViewById<ToggleSwitcher>(R.id.toggleSwitcher).let { switcher ->
                    switcher.setCheckedWithoutNotify(isEnabled)
                    switcher.setOnCheckedChangeListener { buttonView, isChecked ->
                        val delegate = presenter.delegate.interactor
                        when {
                            isChecked && delegate.isPremium() -> {
                                delegate.setAutoConnectEnable(true)
                            }

                            isChecked -> {
                                presenter.selfNetworkStateAction(presenter.ShowRewardedAutoConnect())
                            }

                            else -> {
                                delegate.setAutoConnectEnable(false)
                            }
                        }

                        // The drawer closes 300 ms after the toggle; if the fragment has no view
                        // at that moment, nothing is posted.
                        view?.postDelayed({
                            requireView().drawer.closeDrawer(GravityCompat.START, true)
                        }, 300L)
                    }
                }
            }
        }
    }

    override fun setConnectionViewState(state: ConnectionView.State) {
        requireView().connectionView.setState(state)
    }

    override fun setConnectionViewVisible(isVisible: Boolean) {
        when (isVisible) {
            true -> requireView().connectionView.makeVisible()
            false -> requireView().connectionView.makeInvisible()
        }
    }

    override fun setCountryProgressVisible(isVisible: Boolean) {
        requireView().countryProgressBar.visibility = View.GONE
    }

    override fun setFixNetworkButtonVisible(isVisible: Boolean) {
        when (isVisible) {
            true -> requireView().fixNetworkContainer.makeVisible()
            false -> requireView().fixNetworkContainer.makeInvisible()
        }
    }

    override fun setFixNetworkImageVisible(isVisible: Boolean) {
        requireView().adImage.visibility = when (isVisible) {
            true -> View.GONE
            false -> View.VISIBLE
        }
    }

    override fun setHoursButtonsVisible(isVisible: Boolean) {
        requireView().hoursGroup.visibility = when (isVisible) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    override fun setNetworkState(isConnected: Boolean) {
        // Если сеть появилась - пробуем загрузить рекламу
        when (isConnected) {
            true -> if (!presenter.delegate.isPremium()) initAds()
            // Clearing the flag lets initAds build the ads again on the next reconnect.
            false -> isAdInitialized = false
        }
        requireView().countryContainer.visibility = when (isConnected) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        requireView().offlineLayout.visibility = when (isConnected) {
            true -> View.GONE
            false -> View.VISIBLE
        }
    }

    override fun setPremiumIconVisible(isVisible: Boolean) {
        requireView().premiumImage.visibility = when (isVisible) {
            false -> View.VISIBLE
            true -> View.GONE
        }
    }

    override fun setRateMenuItemVisible(isVisible: Boolean) {
        requireView().navigationView.menu.findItem(R.id.ratingMenuItem).isVisible = isVisible
    }

    /**
     * A null server stands for the fastest-server choice: the details are hidden, the
     * fastest-server title is shown and the boost icon is used. Otherwise the chronometer's own ip
     * and city fields are filled too, and the IP line is hidden for an empty address.
     */
    override fun setServer(server: Server?) {
        requireView().ipText.visibility = when (server != null) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        requireView().cityText.visibility = when (server != null) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        requireView().countryText.visibility = when (server != null) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        requireView().fastestServerTitle.visibility = when (server == null) {
            true -> View.VISIBLE
            false -> View.GONE
        }

        if (server != null) {
            requireView().connectionView
                .findViewById<ConnectionChronometerView>(R.id.connectionChronometerView)
                .let {
                    it.findViewById<AppCompatTextView>(R.id.ipText).text = server.ip
                    it.findViewById<AppCompatTextView>(R.id.cityText).text = server.city
                }
            requireView().ipText.visibility = when (server.ip.isNotEmpty()) {
                true -> View.VISIBLE
                false -> View.GONE
            }
            requireView().ipText.text = String.format("IP %s", server.ip)
            requireView().cityText.text = server.city
            // A Locale with an empty language gives the country name in the default locale, e.g.
            // code "DE" shows "Germany" on an English device.
            requireView().countryText.text = Locale("", server.countryCode).displayCountry
            requireView().countryImage.setImageResource(requireContext().drawableWithFlag(server.countryCode))
        } else {
            requireView().countryImage.setImageResource(R.drawable.ic_boost)
        }
    }

    override fun setTimerContainerVisible(isVisible: Boolean) {
        when (isVisible) {
            true -> requireView().timerContainer.makeVisible()
            false -> requireView().timerContainer.makeInvisible()
        }
    }

    override fun setTimerText(countDown: String) {
        requireView().timerText.text = countDown
    }

    /**
     * Enabling snapshots this UID's rx and tx counters for refreshTraffic, and only when getUid
     * returns a positive id. Disabling removes the snapshot, so refreshTraffic then reports zero.
     */
    override fun setTrafficListenerEnable(isEnabled: Boolean) {
        requireView().trafficGroup.visibility = when (isEnabled) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        requireView().notProtectedText.visibility = when (isEnabled) {
            true -> View.GONE
            false -> View.VISIBLE
        }
        val context = requireContext()
        when (isEnabled) {
            true -> {
                // Remember the byte counters at the moment tracking starts
                val uid = TrafficUtils.getUid(context)
                if (uid > 0) {
                    TrafficUtils.sReceivedBytes[TRAFFIC_TAG] = TrafficStats.getUidRxBytes(uid)
                    TrafficUtils.sSendBytes[TRAFFIC_TAG] = TrafficStats.getUidTxBytes(uid)
                }
            }
            false -> {
                val receivedBytes = TrafficUtils.sReceivedBytes.remove(TRAFFIC_TAG)
                val sendBytes = TrafficUtils.sSendBytes.remove(TRAFFIC_TAG)
                if (receivedBytes != null && sendBytes != null) {
                    val uid = TrafficUtils.getUid(context)
                    TrafficStats.getUidRxBytes(uid)
                    TrafficStats.getUidTxBytes(uid)
                }
            }
        }
    }


    /**
     * Vibrates for 200 ms, using VibrationEffect on API 26 and above and the older duration-only
     * call below that.
     */
    override fun setVibrate() {
        val vibrator = requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(200L, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(200L)
        }
    }

    /**
     * When initAds has not built an interstitial, nothing is shown, but the event is still
     * tracked.
     */
    override fun showInterstitial() {
        interstitialController?.show(this)
        Adjust.trackEvent(AdMobEvent)
    }

    override fun showRatingDialog() {
        RatingDialog.newInstance().show(childFragmentManager)
    }

    /**
     * Passes the controller a lambda that opens the loading dialog, which the dismiss and error
     * handlers from initAds close again. A null controller shows nothing, but the event is still
     * tracked.
     */
    fun showRewarded(controller: RewardedController?) {
        controller?.show(this@ConnectionFragment, true) { showLoadingDialog() }
        Adjust.trackEvent(AdMobEvent)
    }

    override fun showRewardedAutoConnect() {
        showRewarded(rewardedAutoConnectController)
    }

    override fun showRewardedOneHour() {
        showRewarded(rewardedOneHourController)
    }

    fun startAccountFragment() {
        val accountFragment = AccountFragment.newInstance()

        parentFragmentManager.beginTransaction()
            .add(R.id.container, accountFragment)
            .addToBackStack(null)
            .commit()
    }

    override fun startLocationFragment() {
        val serversFragment = ServersFragment.newInstance()

        parentFragmentManager.beginTransaction()
            .add(R.id.container, serversFragment)
            .addToBackStack(null)
            .commit()
    }

    override fun startPremiumFragment() {
        parentFragmentManager.beginTransaction()
            .add(R.id.container, PremiumFragment.newInstance())
            .addToBackStack(null)
            .commit()
    }
}
