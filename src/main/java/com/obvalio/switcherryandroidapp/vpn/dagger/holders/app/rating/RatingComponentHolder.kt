/*
 * Creates the rating Dagger component as a child of the app component, passing the app holder to
 * the generic base.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.rating

import com.obvalio.switcherryandroidapp.vpn.dagger.components.AppComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.components.rating.RatingComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.ChildComponentHolder
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.AppComponentHolder

class RatingComponentHolder(app: AppComponentHolder) : ChildComponentHolder<AppComponent, RatingComponent>(app) {

    /**
     * Uses the supplied parent's rating builder to make the child; no state is held in this class.
     */
    override fun build(parent: AppComponent): RatingComponent {
        return parent.ratingBuilder().build()
    }
}
