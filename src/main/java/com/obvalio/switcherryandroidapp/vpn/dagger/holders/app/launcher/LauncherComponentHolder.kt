package com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.launcher

import com.obvalio.switcherryandroidapp.vpn.dagger.components.AppComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.ChildComponentHolder
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.AppComponentHolder

class LauncherComponentHolder(app: AppComponentHolder) : ChildComponentHolder(app) {

    override fun build(parent: Any): Any {
        return (parent as AppComponent).launcherBuilder().build()
    }
}
