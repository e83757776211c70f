package com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.enter

import com.obvalio.switcherryandroidapp.vpn.dagger.components.AppComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.components.enter.ConnectionComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.ChildComponentHolder
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.AppComponentHolder

class ConnectionComponentHolder(app: AppComponentHolder) : ChildComponentHolder<Any, ConnectionComponent>(app) {

    override fun build(parent: Any): ConnectionComponent {
        // Each call builds a new ConnectionComponent. Any parent other than AppComponent throws
        // ClassCastException.
        return (parent as AppComponent).connectionBuilder().build()
    }
}
