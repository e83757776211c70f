package com.obvalio.switcherryandroidapp.vpn.ui.servers.countries

import io.reactivex.functions.Consumer
import ru.taltenia.domain.entities.User

class OneHourGrantedConsumer(
    private val countryDelegate: CountryDelegate
) : Consumer<User> {
    /**
     * Without rewardedData the restart is skipped, but the country is still saved.
     */
    override fun accept(user: User) {
        countryDelegate.rewardedData?.let { data ->
            countryDelegate.interactor.restartVpnService(
                connectionType = data.connectionType
            )
        }
        countryDelegate.saveResentCountry()
    }
}
