/*
 * Shows the user's favorite countries in a list and forwards row taps to FavoritesPresenter, which
 * answers through the FavoritesView methods. The presenter first pushes the whole list with
 * submit. Later single favorite changes arrive in changeCountry, which edits the adapter's list in
 * place and animates only that row. For non-premium users, initAds builds the ads once, and
 * showRewarded plays the rewarded ad, whose reward calls presenter.subscribeOneHour. Navigation is
 * handed to the parent fragment through OnActionListener.
 */
package ru.taltenia.cherry.ui.servers.favorites

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.adjust.sdk.Adjust
import com.obvalio.switcherryandroidapp.vpn.R
import com.obvalio.switcherryandroidapp.vpn.ui.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_favorites.*
import moxy.presenter.InjectPresenter
import ru.taltenia.cherry.entities.AdMobEvent
import ru.taltenia.cherry.ui.servers.adapters.CountryAdapter
import ru.taltenia.core_ui.utils.AdsFactory
import ru.taltenia.core_ui.utils.controllers.RewardedController
import ru.taltenia.domain.entities.country.Country

class FavoritesFragment : BaseFragment(), FavoritesView, CountryAdapter.OnActionListener {

  /**
   * Callbacks the hosting parent fragment must implement, used for the add button and for opening
   * the connection screen.
   */
  interface OnActionListener {

    fun onMoveToFirstPage()
    fun startConnectionFragment()

  }

  @InjectPresenter lateinit var presenter: FavoritesPresenter

  lateinit var listener: OnActionListener
  lateinit var adapter: CountryAdapter

  /**
   * Stays true for the life of this fragment instance, so repeated initAds calls build no second
   * set of ads.
   */
  var isAdInitialized = false
  var rewardedOneHourController: RewardedController? = null

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The fragment must sit inside a parent fragment that implements OnActionListener, or this
    // cast throws.
    listener = parentFragment as OnActionListener
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_favorites, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    adapter = CountryAdapter(this)

    recycler.adapter = adapter

    addButton.setOnClickListener {
      listener.onMoveToFirstPage()
    }

  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun changeCountry(country: Country) {
    if (country.isFavorite) {
      // A newly favorited country is appended at the end, so indexOf gives the position used for
      // the insert animation.
      adapter.list.add(country)
      adapter.notifyItemInserted(adapter.list.indexOf(country))
    } else {
      // Entries are matched by country code, not by instance
      val item = adapter.list.firstOrNull { it.code == country.code }
      if (item != null) {
        val index = adapter.list.indexOf(item)
        adapter.list.removeAt(index)
        adapter.notifyItemRemoved(index)
      }
    }
    // The empty placeholder is recomputed after every add or remove, so removing the last favorite
    // shows it again.
    setEmptyContainerVisible(adapter.list.isEmpty())
  }

  override fun setEmptyContainerVisible(isVisible: Boolean) {
    emptyContainer.isVisible = isVisible
  }

  override fun initAds() {
    if (this.isAdInitialized) return
    AdsFactory.getInstance(requireActivity()).apply {
      createInterstitial(2)
          .build()
      val builder = createRewarded(4)
      // A load error and a show failure both get the same handling: a toast, then closing any
      // loading dialog that showRewarded opened.
      builder.setOnError {
        showToast(R.string.ad_failed_to_load)
        hideLoadingDialog()
      }
      val controller = (builder.build() as RewardedController)
          .setOnFailedToShow {
            showToast(R.string.ad_failed_to_load)
            hideLoadingDialog()
          } as RewardedController
      // Earning the reward is what grants access: the presenter then subscribes for one hour and
      // opens the connection screen.
      controller.setOnUserRewarded {
        presenter.subscribeOneHour()
      }
      rewardedOneHourController = controller
    }
    this.isAdInitialized = true
  }

  override fun showRewarded() {
    // When initAds never ran, as for premium users, the controller is null and no ad is shown.
    rewardedOneHourController?.show(this, true) { showLoadingDialog() }
    Adjust.trackEvent(AdMobEvent)
  }

  override fun startConnectionFragment() {
    listener.startConnectionFragment()
  }

  override fun submit(list: List<Country>, hasPremium: Boolean, checkedGroupCode: String?) {
    adapter.run {
      // Both flags are set before submitList so that rows bound for the new list already see them.
      this.hasPremium = hasPremium
      this.checkedGroupCode = checkedGroupCode
      submitList(list)
    }
  }

  override fun onItemClicked(country: Country) {
    presenter.onCheckCountry(country)
  }

  override fun onFavoriteClick(country: Country) {
    presenter.onFavoriteChangeClicked(country)
  }

  companion object

}
