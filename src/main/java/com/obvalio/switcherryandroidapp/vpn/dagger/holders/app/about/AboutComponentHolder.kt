/*
 * AboutComponentHolder hands the AppComponentHolder to ChildComponentHolder as its parent. Its
 * build receives the parent AppComponent and asks that component's aboutBuilder for a new
 * AboutComponent, adding no modules or arguments of its own.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.about

import com.obvalio.switcherryandroidapp.vpn.dagger.components.AppComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.components.about.AboutComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.ChildComponentHolder
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.AppComponentHolder

class AboutComponentHolder(app: AppComponentHolder) : ChildComponentHolder<AppComponent, AboutComponent>(app) {

    override fun build(parent: AppComponent): AboutComponent {
        // Each call builds a new AboutComponent.
        return parent.aboutBuilder().build()
    }
}
