/*
 * Creates the favorites Dagger component as a child of the app component, handing the app holder
 * to the generic child-holder base.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.favorites

import com.obvalio.switcherryandroidapp.vpn.dagger.components.AppComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.components.favorites.FavoritesComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.ChildComponentHolder
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.AppComponentHolder

class FavoritesComponentHolder(app: AppComponentHolder) : ChildComponentHolder<AppComponent, FavoritesComponent>(app) {

    /**
     * Builds the child straight from the given parent's favorites builder; this class keeps no
     * state of its own.
     */
    override fun build(parent: AppComponent): FavoritesComponent {
        return parent.favoritesBuilder().build()
    }
}
