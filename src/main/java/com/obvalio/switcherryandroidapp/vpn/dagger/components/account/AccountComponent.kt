/*
 * Child graph under AccountScope built from AccountModule. AppComponent.accountBuilder creates it,
 * and delegate yields the AccountDelegate bound there.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.components.account

import com.obvalio.switcherryandroidapp.vpn.ui.account.AccountDelegate
import dagger.Subcomponent

@AccountScope
@Subcomponent(modules = [AccountModule::class])
interface AccountComponent {

    @Subcomponent.Builder
    interface Builder {

        fun build(): AccountComponent
    }

    val delegate: AccountDelegate
}
