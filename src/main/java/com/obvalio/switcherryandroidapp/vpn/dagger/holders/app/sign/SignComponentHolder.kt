package com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.sign

import com.obvalio.switcherryandroidapp.vpn.dagger.components.AppComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.components.sign.SignComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.ChildComponentHolder
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.AppComponentHolder

class SignComponentHolder(app: AppComponentHolder) : ChildComponentHolder<Any, SignComponent>(app) {

    override fun build(parent: Any): SignComponent {
        return (parent as AppComponent).signBuilder().build()
    }
}
