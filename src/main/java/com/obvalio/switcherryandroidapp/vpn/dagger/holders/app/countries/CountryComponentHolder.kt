package com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.countries

import com.obvalio.switcherryandroidapp.vpn.dagger.components.AppComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.components.countries.CountryComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.ChildComponentHolder
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.AppComponentHolder

class CountryComponentHolder(app: AppComponentHolder) : ChildComponentHolder<Any, CountryComponent>(app) {

    override fun build(parent: Any): CountryComponent {
        // Each call builds a new CountryComponent. Any parent other than AppComponent throws
        // ClassCastException.
        return (parent as AppComponent).countryBuilder().build()
    }
}
