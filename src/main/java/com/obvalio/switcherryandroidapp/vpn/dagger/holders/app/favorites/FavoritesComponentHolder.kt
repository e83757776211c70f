package com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.favorites

import com.obvalio.switcherryandroidapp.vpn.dagger.components.AppComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.components.favorites.FavoritesComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.ChildComponentHolder
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.AppComponentHolder

class FavoritesComponentHolder(app: AppComponentHolder) : ChildComponentHolder<Any, FavoritesComponent>(app) {

    override fun build(parent: Any): FavoritesComponent {
        return (parent as AppComponent).favoritesBuilder().build()
    }
}
