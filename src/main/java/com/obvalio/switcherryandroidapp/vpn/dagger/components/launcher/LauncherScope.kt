/*
 * Declares the runtime-retained LauncherScope annotation and LauncherModule, an empty module.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.components.launcher

import dagger.Module
import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class LauncherScope

@Module
class LauncherModule
