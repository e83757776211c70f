/*
 * Child graph under RatingScope built from RatingModule. AppComponent.ratingBuilder creates it,
 * and delegate yields the RatingDelegate bound there.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.components.rating

import com.obvalio.switcherryandroidapp.vpn.ui.rating.RatingDelegate
import dagger.Subcomponent

@RatingScope
@Subcomponent(modules = [RatingModule::class])
interface RatingComponent {

    @Subcomponent.Builder
    interface Builder {

        fun build(): RatingComponent
    }

    val delegate: RatingDelegate
}
