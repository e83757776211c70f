/*
 * Drives the favorites screen through a delegate and its interactor. On first attach it sets up
 * ads for non-premium users, subscribes to favorite changes and submits the initial list. Taps
 * from the fragment then return as onCheckCountry and onFavoriteChangeClicked, and
 * subscribeOneHour runs after a rewarded ad. Each Rx subscription is disposed when the presenter
 * is destroyed.
 */
package ru.taltenia.cherry.ui.servers.favorites

import com.obvalio.switcherryandroidapp.vpn.dagger.Dagger
import com.obvalio.switcherryandroidapp.vpn.ui.base.presenters.BaseDelegatePresenter
import com.obvalio.switcherryandroidapp.vpn.ui.servers.favorites.FavoritesDelegate
import moxy.InjectViewState
import ru.taltenia.core.schedulerIoToMain
import ru.taltenia.domain.entities.country.Country
import ru.taltenia.domain.entities.country.CountryPayload
import ru.taltenia.domain.enums.connection.ConnectionType
import ru.taltenia.domain.enums.connection.CountryFree
import ru.taltenia.domain.enums.connection.CountryPremium

@InjectViewState
class FavoritesPresenter : BaseDelegatePresenter<FavoritesDelegate, FavoritesView>() {

  override fun provideDelegate() = Dagger.app.favorites.provide().delegate

  override fun onFirstViewAttach() {
    super.onFirstViewAttach()
    val isPremium = delegate.interactor.isPremium()
    if (!isPremium) {
      viewState.initAds()
    }
    // The change subscription is opened before the list is read, and each emitted country is added
    // to or removed from the fragment's list.
    val d = delegate.interactor.subscribeFavoriteChange()
        .schedulerIoToMain()
        .subscribe(
            { i -> viewState.changeCountry(i) },
            { e -> onError(e) }
        )
    disposeOnPresenterDestroy(d)
    val result = delegate.interactor.getFavoriteCountries()
    viewState.submit(
        result,
        isPremium,
        delegate.interactor.getCurrentGroupCode()
    )
    viewState.setEmptyContainerVisible(result.isEmpty())
  }

  fun onCheckCountry(country: Country) {
    delegate.selectedCountry = country
    val code = country.code
    // The connection type follows the country's own premium flag, while the branch below follows
    // the user's premium status.
    val type: ConnectionType = if (country.isPremium) {
      CountryPremium(code)
    } else {
      CountryFree(code)
    }
    if (delegate.interactor.isPremium()) {
      delegate.interactor.restartVpnService(type)
      viewState.startConnectionFragment()
      delegate.saveResentCountry()
    } else {
      // Free users connect only after watching a rewarded ad
      delegate.rewardedData = delegate.RewardedData(type)
      viewState.showRewarded()
    }
  }

  fun onFavoriteChangeClicked(country: Country) {
    // Only the favorite flag is flipped, and the recent flag is kept. The view is not touched
    // here; the list changes only through changeCountry.
    delegate.interactor.update(CountryPayload(country.code, !country.isFavorite, country.isRecent))
  }

  /**
   * On success the connection screen opens; errors go to onError.
   */
  fun subscribeOneHour() {
    val d = delegate.subscribeForOneHour()
        .schedulerIoToMain()
        .subscribe(
            { viewState.startConnectionFragment() },
            { e -> onError(e) }
        )
    disposeOnPresenterDestroy(d)
  }

}
