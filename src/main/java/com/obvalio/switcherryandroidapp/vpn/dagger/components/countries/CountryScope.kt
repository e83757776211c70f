/*
 * Declares the runtime-retained CountryScope annotation and CountryModule, an empty module.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.components.countries

import dagger.Module
import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class CountryScope

@Module
class CountryModule
