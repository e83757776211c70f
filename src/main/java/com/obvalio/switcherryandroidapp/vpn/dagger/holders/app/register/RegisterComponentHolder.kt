/*
 * Creates the register Dagger component from the app component, handing the app holder to the
 * generic child-holder base class.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.register

import com.obvalio.switcherryandroidapp.vpn.dagger.components.AppComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.components.register.RegisterComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.ChildComponentHolder
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.AppComponentHolder

class RegisterComponentHolder(app: AppComponentHolder) : ChildComponentHolder<AppComponent, RegisterComponent>(app) {

    /**
     * Builds the child through the given parent's register builder; this class adds only this step
     * and keeps no state.
     */
    override fun build(parent: AppComponent): RegisterComponent {
        return parent.registerBuilder().build()
    }
}
