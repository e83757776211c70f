/*
 * Declares the runtime-retained AppScope annotation and CoreModule, which has no bindings of its
 * own and only includes the app, network, source and storage modules.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.components

import com.obvalio.switcherryandroidapp.vpn.dagger.modules.AppModule
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.NetworkModule
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.SourceModule
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.StorageModule
import dagger.Module
import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AppScope

@Module(includes = [AppModule::class, NetworkModule::class, SourceModule::class, StorageModule::class])
class CoreModule
