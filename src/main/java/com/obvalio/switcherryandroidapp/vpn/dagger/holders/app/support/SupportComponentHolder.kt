package com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.support

import com.obvalio.switcherryandroidapp.vpn.dagger.components.AppComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.components.support.SupportComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.ChildComponentHolder
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.AppComponentHolder

class SupportComponentHolder(app: AppComponentHolder) : ChildComponentHolder<Any, SupportComponent>(app) {

    override fun build(parent: Any): SupportComponent {
        return (parent as AppComponent).supportBuilder().build()
    }
}
