/*
 * ConnectionComponentHolder hands the AppComponentHolder to ChildComponentHolder as its parent.
 * Its build receives the parent AppComponent and asks that component's connectionBuilder for a new
 * ConnectionComponent, passing no modules or arguments of its own.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.enter

import com.obvalio.switcherryandroidapp.vpn.dagger.components.AppComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.components.enter.ConnectionComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.ChildComponentHolder
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.AppComponentHolder

class ConnectionComponentHolder(app: AppComponentHolder) : ChildComponentHolder<AppComponent, ConnectionComponent>(app) {

    override fun build(parent: AppComponent): ConnectionComponent {
        // Each call builds a new ConnectionComponent.
        return parent.connectionBuilder().build()
    }
}
