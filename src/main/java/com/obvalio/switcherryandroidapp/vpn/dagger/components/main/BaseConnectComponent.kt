/*
 * Child graph under BaseConnectScope built from BaseConnectModule. AppComponent.baseConnectBuilder
 * creates it, and delegate yields the BaseConnectDelegate bound there.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.components.main

import com.obvalio.switcherryandroidapp.vpn.ui.base.delegates.BaseConnectDelegate
import dagger.Subcomponent

@BaseConnectScope
@Subcomponent(modules = [BaseConnectModule::class])
interface BaseConnectComponent {

    @Subcomponent.Builder
    interface Builder {

        fun build(): BaseConnectComponent
    }

    val delegate: BaseConnectDelegate
}
