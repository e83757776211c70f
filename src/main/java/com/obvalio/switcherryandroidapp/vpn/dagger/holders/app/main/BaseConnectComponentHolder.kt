package com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.main

import com.obvalio.switcherryandroidapp.vpn.dagger.components.AppComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.components.main.BaseConnectComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.ChildComponentHolder
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.AppComponentHolder

class BaseConnectComponentHolder(app: AppComponentHolder) : ChildComponentHolder<Any, BaseConnectComponent>(app) {

    override fun build(parent: Any): BaseConnectComponent {
        return (parent as AppComponent).baseConnectBuilder().build()
    }
}
