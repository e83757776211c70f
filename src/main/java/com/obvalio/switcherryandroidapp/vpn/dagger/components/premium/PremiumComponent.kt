/*
 * Child graph under PremiumScope built from PremiumModule. AppComponent.premiumBuilder creates it,
 * and delegate yields the PremiumDelegate bound there.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.components.premium

import com.obvalio.switcherryandroidapp.vpn.ui.premium.PremiumDelegate
import dagger.Subcomponent

@PremiumScope
@Subcomponent(modules = [PremiumModule::class])
interface PremiumComponent {

    @Subcomponent.Builder
    interface Builder {

        fun build(): PremiumComponent
    }

    val delegate: PremiumDelegate
}
