package com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.rating

import com.obvalio.switcherryandroidapp.vpn.dagger.components.AppComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.components.rating.RatingComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.ChildComponentHolder
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.AppComponentHolder

class RatingComponentHolder(app: AppComponentHolder) : ChildComponentHolder<Any, RatingComponent>(app) {

    override fun build(parent: Any): RatingComponent {
        return (parent as AppComponent).ratingBuilder().build()
    }
}
