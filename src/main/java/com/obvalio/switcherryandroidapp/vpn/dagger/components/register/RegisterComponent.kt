/*
 * Child graph under RegisterScope built from RegisterModule. AppComponent.registerBuilder creates
 * it, and delegate yields the RegisterDelegate bound there.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.components.register

import com.obvalio.switcherryandroidapp.vpn.ui.register.RegisterDelegate
import dagger.Subcomponent

@RegisterScope
@Subcomponent(modules = [RegisterModule::class])
interface RegisterComponent {

    @Subcomponent.Builder
    interface Builder {

        fun build(): RegisterComponent
    }

    val delegate: RegisterDelegate
}
