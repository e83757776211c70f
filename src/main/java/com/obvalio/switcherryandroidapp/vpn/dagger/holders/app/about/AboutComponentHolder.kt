package com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.about

import com.obvalio.switcherryandroidapp.vpn.dagger.components.AppComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.components.about.AboutComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.ChildComponentHolder
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.AppComponentHolder

class AboutComponentHolder(app: AppComponentHolder) : ChildComponentHolder<Any, AboutComponent>(app) {

    override fun build(parent: Any): AboutComponent {
        // Each call builds a new AboutComponent. Any parent other than AppComponent throws
        // ClassCastException.
        return (parent as AppComponent).aboutBuilder().build()
    }
}
