/*
 * Declares the runtime-retained SupportScope annotation and SupportModule, an empty module.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.components.support

import dagger.Module
import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SupportScope

@Module
class SupportModule
