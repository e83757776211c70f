/*
 * Declares the runtime-retained FavoritesScope annotation and FavoritesModule, an empty module.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.components.favorites

import dagger.Module
import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FavoritesScope

@Module
class FavoritesModule
