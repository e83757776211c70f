/*
 * Child graph under ConnectionScope built from ConnectionModule. AppComponent.connectionBuilder
 * creates it, and delegate yields the ConnectionDelegate bound there.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.components.enter

import com.obvalio.switcherryandroidapp.vpn.ui.connection.ConnectionDelegate
import dagger.Subcomponent

@ConnectionScope
@Subcomponent(modules = [ConnectionModule::class])
interface ConnectionComponent {

    @Subcomponent.Builder
    interface Builder {

        fun build(): ConnectionComponent
    }

    val delegate: ConnectionDelegate
}
