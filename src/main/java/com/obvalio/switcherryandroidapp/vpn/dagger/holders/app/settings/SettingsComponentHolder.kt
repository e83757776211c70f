/*
 * Creates the settings Dagger component as a child of the app component, handing the app holder to
 * the generic base class.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.settings

import com.obvalio.switcherryandroidapp.vpn.dagger.components.AppComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.components.settings.SettingsComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.ChildComponentHolder
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.AppComponentHolder

class SettingsComponentHolder(app: AppComponentHolder) : ChildComponentHolder<AppComponent, SettingsComponent>(app) {

    /**
     * Builds the child from the supplied parent's settings builder; this class keeps no state of
     * its own.
     */
    override fun build(parent: AppComponent): SettingsComponent {
        return parent.settingsBuilder().build()
    }
}
