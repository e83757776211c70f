/*
 * Creates the sign Dagger component from the app component, passing the app holder to the generic
 * child-holder base.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.sign

import com.obvalio.switcherryandroidapp.vpn.dagger.components.AppComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.components.sign.SignComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.ChildComponentHolder
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.AppComponentHolder

class SignComponentHolder(app: AppComponentHolder) : ChildComponentHolder<AppComponent, SignComponent>(app) {

    /**
     * Asks the given parent for its sign builder and builds the child from it; nothing is cached
     * here.
     */
    override fun build(parent: AppComponent): SignComponent {
        return parent.signBuilder().build()
    }
}
