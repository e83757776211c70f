/*
 * Declares the runtime-retained AccountScope annotation and AccountModule, an empty module.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.components.account

import dagger.Module
import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AccountScope

@Module
class AccountModule
