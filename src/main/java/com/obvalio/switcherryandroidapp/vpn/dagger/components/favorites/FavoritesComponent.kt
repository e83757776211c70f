/*
 * Child graph under FavoritesScope built from FavoritesModule. AppComponent.favoritesBuilder
 * creates it, and delegate yields the FavoritesDelegate bound there.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.components.favorites

import com.obvalio.switcherryandroidapp.vpn.ui.servers.favorites.FavoritesDelegate
import dagger.Subcomponent

@FavoritesScope
@Subcomponent(modules = [FavoritesModule::class])
interface FavoritesComponent {

    @Subcomponent.Builder
    interface Builder {

        fun build(): FavoritesComponent
    }

    val delegate: FavoritesDelegate
}
