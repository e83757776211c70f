/*
 * Declares the runtime-retained RestorePassScope annotation and RestorePassModule, which is an
 * empty module.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.components.restorepass

import dagger.Module
import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class RestorePassScope

@Module
class RestorePassModule
