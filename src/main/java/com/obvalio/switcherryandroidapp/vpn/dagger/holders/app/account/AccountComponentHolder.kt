package com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.account

import com.obvalio.switcherryandroidapp.vpn.dagger.components.AppComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.components.account.AccountComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.ChildComponentHolder
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.AppComponentHolder

class AccountComponentHolder(app: AppComponentHolder) : ChildComponentHolder<Any, AccountComponent>(app) {

    override fun build(parent: Any): AccountComponent {
        // Each call builds a new AccountComponent. Any parent other than AppComponent throws
        // ClassCastException.
        return (parent as AppComponent).accountBuilder().build()
    }
}
