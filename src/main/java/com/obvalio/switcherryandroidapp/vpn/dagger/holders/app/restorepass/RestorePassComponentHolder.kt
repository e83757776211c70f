/*
 * Creates the restore-pass Dagger component as a child of the app component, passing the app
 * holder to the generic child-holder base.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.restorepass

import com.obvalio.switcherryandroidapp.vpn.dagger.components.AppComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.components.restorepass.RestorePassComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.ChildComponentHolder
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.AppComponentHolder

class RestorePassComponentHolder(app: AppComponentHolder) : ChildComponentHolder<AppComponent, RestorePassComponent>(app) {

    /**
     * The parent app component is passed in, and its restore-pass builder produces the child;
     * nothing is stored in this class.
     */
    override fun build(parent: AppComponent): RestorePassComponent {
        return parent.restorePassBuilder().build()
    }
}
