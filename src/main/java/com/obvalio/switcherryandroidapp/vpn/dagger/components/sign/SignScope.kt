/*
 * Declares the runtime-retained SignScope annotation and SignModule, an empty module.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.components.sign

import dagger.Module
import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SignScope

@Module
class SignModule
