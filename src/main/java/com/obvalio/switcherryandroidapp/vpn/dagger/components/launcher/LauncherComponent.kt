/*
 * Child graph under LauncherScope built from LauncherModule. AppComponent.launcherBuilder creates
 * it, and delegate yields the LauncherDelegate bound there.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.components.launcher

import com.obvalio.switcherryandroidapp.vpn.ui.launcher.LauncherDelegate
import dagger.Subcomponent

@LauncherScope
@Subcomponent(modules = [LauncherModule::class])
interface LauncherComponent {

    @Subcomponent.Builder
    interface Builder {

        fun build(): LauncherComponent
    }

    val delegate: LauncherDelegate
}
