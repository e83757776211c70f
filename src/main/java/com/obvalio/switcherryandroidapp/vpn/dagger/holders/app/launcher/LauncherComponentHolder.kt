/*
 * Creates the launcher Dagger component as a child of the app component, passing the app holder to
 * the generic base class.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.launcher

import com.obvalio.switcherryandroidapp.vpn.dagger.components.AppComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.components.launcher.LauncherComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.ChildComponentHolder
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.AppComponentHolder

class LauncherComponentHolder(app: AppComponentHolder) : ChildComponentHolder<AppComponent, LauncherComponent>(app) {

    /**
     * The parent app component is passed in, and its launcher builder produces the child; nothing
     * is cached here.
     */
    override fun build(parent: AppComponent): LauncherComponent {
        return parent.launcherBuilder().build()
    }
}
