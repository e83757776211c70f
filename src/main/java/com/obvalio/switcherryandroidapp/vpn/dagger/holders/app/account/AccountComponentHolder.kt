/*
 * AccountComponentHolder hands the AppComponentHolder to ChildComponentHolder as its parent. Its
 * build receives the parent AppComponent and asks that component's accountBuilder for a new
 * AccountComponent, passing no modules or arguments of its own.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.account

import com.obvalio.switcherryandroidapp.vpn.dagger.components.AppComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.components.account.AccountComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.ChildComponentHolder
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.AppComponentHolder

class AccountComponentHolder(app: AppComponentHolder) : ChildComponentHolder<AppComponent, AccountComponent>(app) {

    override fun build(parent: AppComponent): AccountComponent {
        // Each call builds a new AccountComponent.
        return parent.accountBuilder().build()
    }
}
