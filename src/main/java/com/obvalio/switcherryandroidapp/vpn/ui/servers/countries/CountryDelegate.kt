package com.obvalio.switcherryandroidapp.vpn.ui.servers.countries

import com.obvalio.switcherryandroidapp.vpn.ui.base.delegates.BaseDelegate
import io.reactivex.Single
import ru.taltenia.domain.entities.User
import ru.taltenia.domain.entities.country.Country
import ru.taltenia.domain.entities.country.CountryPayload
import ru.taltenia.domain.enums.connection.ConnectionType
import ru.taltenia.domain.interactors.countries.CountryInteractor

class CountryDelegate(
    val interactor: CountryInteractor
) : BaseDelegate() {

    var selectedCountry: Country? = null
    var rewardedData: RewardedData? = null

    /**
     * Premium users reconnect right away; others have the mode kept in rewardedData and are sent
     * to ads.
     */
    fun onSelectedMode(
        connectionType: ConnectionType, // mode to restart the VPN with
        onNeedAds: () -> Unit, // if user is free tier, need to watch ads
        onReconnectAfterWatchAds: () -> Unit // called after the VPN was restarted for a premium user
    ) {
        when (interactor.isPremium()) {
            true -> {
                interactor.restartVpnService(connectionType)
                onReconnectAfterWatchAds()
                saveResentCountry()
            }
            else -> {
                // Read later by OneHourGrantedConsumer, and the recent country is saved only then.
                rewardedData = RewardedData(connectionType)
                onNeedAds()
            }
        }
    }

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
