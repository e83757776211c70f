/*
 * Creates the premium Dagger component as a child of the app component, handing the app holder to
 * the generic base class.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.premium

import com.obvalio.switcherryandroidapp.vpn.dagger.components.AppComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.components.premium.PremiumComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.ChildComponentHolder
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.AppComponentHolder

class PremiumComponentHolder(app: AppComponentHolder) : ChildComponentHolder<AppComponent, PremiumComponent>(app) {

    /**
     * Builds the child from the given parent's premium builder, so the child is made from the app
     * component.
     */
    override fun build(parent: AppComponent): PremiumComponent {
        return parent.premiumBuilder().build()
    }
}
