package com.obvalio.switcherryandroidapp.vpn.ui.servers.countries

import io.reactivex.functions.Consumer
import ru.taltenia.domain.entities.User

class OneHourSubscriber(
    private val countryDelegate: CountryDelegate
) : Consumer<Any?> {
    /**
     * Throws ClassCastException unless t is a User. Without rewardedData the restart is skipped,
     * but the country is still saved.
     */
    override fun accept(t: Any?) {
        (t as User).also {
            countryDelegate.rewardedData?.let { data ->
                countryDelegate.interactor.restartVpnService(
                    connectionType = data.connectionType
                )
            }
        }
        countryDelegate.saveResentCountry()
    }
}
