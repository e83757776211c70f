package com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.favorites

import com.obvalio.switcherryandroidapp.vpn.dagger.components.AppComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.ChildComponentHolder
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.AppComponentHolder

class FavoritesComponentHolder(app: AppComponentHolder) : ChildComponentHolder(app) {

    override fun build(parent: Any): Any {
        return (parent as AppComponent).favoritesBuilder().build()
    }
}
