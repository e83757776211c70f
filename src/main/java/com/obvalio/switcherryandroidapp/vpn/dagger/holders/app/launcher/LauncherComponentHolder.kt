package com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.launcher

import com.obvalio.switcherryandroidapp.vpn.dagger.components.AppComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.components.launcher.LauncherComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.ChildComponentHolder
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.AppComponentHolder

class LauncherComponentHolder(app: AppComponentHolder) : ChildComponentHolder<Any, LauncherComponent>(app) {

    override fun build(parent: Any): LauncherComponent {
        return (parent as AppComponent).launcherBuilder().build()
    }
}
