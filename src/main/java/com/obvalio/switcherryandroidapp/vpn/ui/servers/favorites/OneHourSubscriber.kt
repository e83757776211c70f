package com.obvalio.switcherryandroidapp.vpn.ui.servers.favorites

import io.reactivex.functions.Consumer
import ru.taltenia.domain.entities.User

class OneHourSubscriber(
    private val favoritesDelegate: FavoritesDelegate
) : Consumer<Any?> {
    /**
     * A non-User item throws ClassCastException. The recent country is saved even when
     * rewardedData is null.
     */
    override fun accept(t: Any?) {
        (t as User).also {
            favoritesDelegate.rewardedData?.let { data ->
                favoritesDelegate.interactor.restartVpnService(
                    connectionType = data.connectionType
                )
            }
        }
        favoritesDelegate.saveResentCountry()
    }
}
