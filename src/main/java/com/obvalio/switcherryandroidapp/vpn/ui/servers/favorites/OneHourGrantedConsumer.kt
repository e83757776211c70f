/*
 * Handles a granted hour on the favorites screen: for each User delivered, it restarts the VPN
 * service with the connection type held in favoritesDelegate.rewardedData, and it never reads the
 * User value itself.
 */
package com.obvalio.switcherryandroidapp.vpn.ui.servers.favorites

import io.reactivex.functions.Consumer
import ru.taltenia.domain.entities.User

class OneHourGrantedConsumer(
    private val favoritesDelegate: FavoritesDelegate
) : Consumer<User> {
    /**
     * The recent country is saved even when rewardedData is null.
     */
    override fun accept(user: User) {
        favoritesDelegate.rewardedData?.let { data ->
            favoritesDelegate.interactor.restartVpnService(
                connectionType = data.connectionType
            )
        }
        favoritesDelegate.saveResentCountry()
    }
}
