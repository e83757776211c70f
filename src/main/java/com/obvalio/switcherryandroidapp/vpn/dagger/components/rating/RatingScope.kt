/*
 * Declares the runtime-retained RatingScope annotation and RatingModule, an empty module.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.components.rating

import dagger.Module
import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class RatingScope

@Module
class RatingModule
