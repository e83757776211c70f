/*
 * Declares the runtime-retained AboutScope annotation and AboutModule, an empty module.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.components.about

import dagger.Module
import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AboutScope

@Module
class AboutModule
