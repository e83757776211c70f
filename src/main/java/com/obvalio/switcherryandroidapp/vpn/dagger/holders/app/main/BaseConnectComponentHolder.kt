/*
 * Creates the base-connect Dagger component from the app component, with the app holder handed to
 * the generic child-holder base.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.main

import com.obvalio.switcherryandroidapp.vpn.dagger.components.AppComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.components.main.BaseConnectComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.ChildComponentHolder
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.AppComponentHolder

class BaseConnectComponentHolder(app: AppComponentHolder) : ChildComponentHolder<AppComponent, BaseConnectComponent>(app) {

    /**
     * Asks the supplied parent for its base-connect builder and builds the child from it; this
     * class keeps no state.
     */
    override fun build(parent: AppComponent): BaseConnectComponent {
        return parent.baseConnectBuilder().build()
    }
}
