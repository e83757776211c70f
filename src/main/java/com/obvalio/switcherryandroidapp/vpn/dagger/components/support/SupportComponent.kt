/*
 * Child graph under SupportScope built from SupportModule. AppComponent.supportBuilder creates it,
 * and delegate yields the SupportDelegate bound there.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.components.support

import com.obvalio.switcherryandroidapp.vpn.ui.support.SupportDelegate
import dagger.Subcomponent

@SupportScope
@Subcomponent(modules = [SupportModule::class])
interface SupportComponent {

    @Subcomponent.Builder
    interface Builder {

        fun build(): SupportComponent
    }

    val delegate: SupportDelegate
}
