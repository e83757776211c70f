/*
 * Child graph under SettingsScope built from SettingsModule. It declares no provision or injection
 * members, so a caller can build it but gets nothing from it directly.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.components.settings

import dagger.Subcomponent

@SettingsScope
@Subcomponent(modules = [SettingsModule::class])
interface SettingsComponent {

    @Subcomponent.Builder
    interface Builder {

        fun build(): SettingsComponent
    }
}
