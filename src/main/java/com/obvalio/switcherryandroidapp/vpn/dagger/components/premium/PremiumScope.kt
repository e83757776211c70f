/*
 * Declares the runtime-retained PremiumScope annotation and PremiumModule, an empty module.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.components.premium

import dagger.Module
import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PremiumScope

@Module
class PremiumModule
