package com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.register

import com.obvalio.switcherryandroidapp.vpn.dagger.components.AppComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.components.register.RegisterComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.ChildComponentHolder
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.AppComponentHolder

class RegisterComponentHolder(app: AppComponentHolder) : ChildComponentHolder<Any, RegisterComponent>(app) {

    override fun build(parent: Any): RegisterComponent {
        return (parent as AppComponent).registerBuilder().build()
    }
}
