/*
 * Child graph under AboutScope built from AboutModule. AppComponent.aboutBuilder creates it, and
 * delegate yields the AboutDelegate bound there.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.components.about

import com.obvalio.switcherryandroidapp.vpn.ui.about.AboutDelegate
import dagger.Subcomponent

@AboutScope
@Subcomponent(modules = [AboutModule::class])
interface AboutComponent {

    @Subcomponent.Builder
    interface Builder {

        fun build(): AboutComponent
    }

    val delegate: AboutDelegate
}
