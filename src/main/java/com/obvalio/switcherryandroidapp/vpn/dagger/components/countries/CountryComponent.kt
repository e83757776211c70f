/*
 * Child graph under CountryScope built from CountryModule. AppComponent.countryBuilder creates it,
 * and delegate yields the CountryDelegate bound there.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.components.countries

import com.obvalio.switcherryandroidapp.vpn.ui.servers.countries.CountryDelegate
import dagger.Subcomponent

@CountryScope
@Subcomponent(modules = [CountryModule::class])
interface CountryComponent {

    @Subcomponent.Builder
    interface Builder {

        fun build(): CountryComponent
    }

    val delegate: CountryDelegate
}
