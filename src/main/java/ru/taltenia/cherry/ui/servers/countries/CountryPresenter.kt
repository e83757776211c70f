/*
 * Sets up the country screen the first time a view attaches. Ads are initialised only for users
 * without premium, and country changes from the interactor are forwarded to the view until the
 * presenter is destroyed. The view then receives the country list, with featured countries moved
 * to the top, and the mode items. The delegate is taken from the Dagger app graph.
 */
package ru.taltenia.cherry.ui.servers.countries

import com.obvalio.switcherryandroidapp.vpn.dagger.Dagger
import com.obvalio.switcherryandroidapp.vpn.ui.base.presenters.BaseDelegatePresenter
import com.obvalio.switcherryandroidapp.vpn.ui.servers.countries.CountryDelegate
import moxy.InjectViewState
import ru.taltenia.core.schedulerIoToMain

@InjectViewState
class CountryPresenter : BaseDelegatePresenter<CountryDelegate, CountryView>() {

    companion object {
        /**
         * Country codes pinned to the top of the list, in this order; a code the interactor
         * doesn't return is skipped.
         */
        @JvmField
        val FIRST_COUNTRIES = listOf("US", "CA", "GB", "DE", "FR", "JP", "NO", "AU", "NL", "IT", "SE", "ES", "FI", "IN")
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        val isPremium = delegate.interactor.isPremium()
        if (!isPremium) {
            viewState.initAds()
        }

        disposeOnPresenterDestroy(
            delegate.interactor.subscribeFavoriteChange()
                .schedulerIoToMain()
                .subscribe({
                    viewState.changeCountry(it)
                }, {
                    onError(it)
                })
        )

        viewState.submit(
            delegate.interactor.getCountries().toMutableList().apply {
                // Move the featured countries to the top, keeping the order of FIRST_COUNTRIES
                FIRST_COUNTRIES.reversed().forEach { code ->
                    val firstCountry = find { it.code == code }
                    if (firstCountry != null) {
                        remove(firstCountry)
                        add(0, firstCountry)
                    }
                }
            },
            isPremium,
            delegate.interactor.getCurrentGroupCode()
        )

        viewState.submit(delegate.interactor.getModeItems())
    }

    override fun provideDelegate(): CountryDelegate {
        return Dagger.app.country.provide().delegate
    }
}
