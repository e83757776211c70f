/*
 * CountryComponentHolder hands the AppComponentHolder to ChildComponentHolder as its parent. Its
 * build receives the parent AppComponent and asks that component's countryBuilder for a new
 * CountryComponent, passing no modules or arguments of its own.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.countries

import com.obvalio.switcherryandroidapp.vpn.dagger.components.AppComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.components.countries.CountryComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.ChildComponentHolder
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.AppComponentHolder

class CountryComponentHolder(app: AppComponentHolder) : ChildComponentHolder<AppComponent, CountryComponent>(app) {

    override fun build(parent: AppComponent): CountryComponent {
        // Each call builds a new CountryComponent.
        return parent.countryBuilder().build()
    }
}
