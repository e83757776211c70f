/*
 * Declares the runtime-retained SettingsScope annotation and SettingsModule, an empty module.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.components.settings

import dagger.Module
import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SettingsScope

@Module
class SettingsModule
