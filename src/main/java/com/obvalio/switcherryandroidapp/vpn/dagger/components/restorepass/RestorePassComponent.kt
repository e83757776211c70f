/*
 * Child graph under RestorePassScope built from RestorePassModule and created by
 * AppComponent.restorePassBuilder. It exposes three delegates from one instance, so any binding
 * scoped with RestorePassScope is shared among them while that instance lives.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.components.restorepass

import com.obvalio.switcherryandroidapp.vpn.ui.restorepass.RestoreDelegate
import com.obvalio.switcherryandroidapp.vpn.ui.restorepass.password.RestorePasswordDelegate
import com.obvalio.switcherryandroidapp.vpn.ui.restorepass.token.RestoreTokenDelegate
import dagger.Subcomponent

@RestorePassScope
@Subcomponent(modules = [RestorePassModule::class])
interface RestorePassComponent {

    /**
     * The builder takes no arguments, so no module instance or value is passed in when the graph
     * is built.
     */
    @Subcomponent.Builder
    interface Builder {

        fun build(): RestorePassComponent
    }

    val restorePasswordDelegate: RestorePasswordDelegate

    val restoreTokenDelegate: RestoreTokenDelegate

    val restoreDelegate: RestoreDelegate
}
