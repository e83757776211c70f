/*
 * Creates the support Dagger component as a child of the app component, handing the app holder to
 * the generic base class.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.support

import com.obvalio.switcherryandroidapp.vpn.dagger.components.AppComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.components.support.SupportComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.ChildComponentHolder
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.AppComponentHolder

class SupportComponentHolder(app: AppComponentHolder) : ChildComponentHolder<AppComponent, SupportComponent>(app) {

    /**
     * Builds the child through the supplied parent's support builder; this class holds no state
     * and adds only this step.
     */
    override fun build(parent: AppComponent): SupportComponent {
        return parent.supportBuilder().build()
    }
}
