/*
 * Declares the runtime-retained RegisterScope annotation and RegisterModule, an empty module.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.components.register

import dagger.Module
import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class RegisterScope

@Module
class RegisterModule
