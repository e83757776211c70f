/*
 * Declares the runtime-retained ConnectionScope annotation and ConnectionModule, an empty module.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.components.enter

import dagger.Module
import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ConnectionScope

@Module
class ConnectionModule
