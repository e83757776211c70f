/*
 * Child graph under SignScope built from SignModule. AppComponent.signBuilder creates it, and
 * delegate yields the SignDelegate bound there.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.components.sign

import com.obvalio.switcherryandroidapp.vpn.ui.sign.SignDelegate
import dagger.Subcomponent

@SignScope
@Subcomponent(modules = [SignModule::class])
interface SignComponent {

    @Subcomponent.Builder
    interface Builder {

        fun build(): SignComponent
    }

    val delegate: SignDelegate
}
