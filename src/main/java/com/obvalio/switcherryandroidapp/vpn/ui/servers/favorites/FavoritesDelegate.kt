package com.obvalio.switcherryandroidapp.vpn.ui.servers.favorites

import com.obvalio.switcherryandroidapp.vpn.ui.base.delegates.BaseDelegate
import io.reactivex.Single
import ru.taltenia.domain.entities.User
import ru.taltenia.domain.entities.country.Country
import ru.taltenia.domain.entities.country.CountryPayload
import ru.taltenia.domain.enums.connection.ConnectionType
import ru.taltenia.domain.interactors.favorites.FavoritesInteractor

class FavoritesDelegate(
    val interactor: FavoritesInteractor
) : BaseDelegate() {

    var selectedCountry: Country? = null
    /**
     * Read by OneHourGrantedConsumer to choose the mode for restarting the VPN.
     */
    var rewardedData: RewardedData? = null

    /**
     * Does nothing while selectedCountry is null; copies the favorite flag unchanged and marks the
     * country recent.
     */
    fun saveResentCountry() {
        selectedCountry?.let { country ->
            CountryPayload(
                countryCode = country.code,
                isFavorite = country.isFavorite,
                isRecent = true
            ).also(interactor::update)
        }
    }

    /**
     * After the one-hour tariff is granted, restarts the VPN in the rewarded mode and saves the
     * recent country.
     */
    fun subscribeForOneHour(): Single<User> =
        interactor.subscribeForOneHour().doOnSuccess(OneHourGrantedConsumer(this))

    inner class RewardedData(
        val connectionType: ConnectionType
    )

}
