/*
 * Declares the runtime-retained BaseConnectScope annotation and BaseConnectModule, an empty
 * module.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.components.main

import dagger.Module
import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class BaseConnectScope

@Module
class BaseConnectModule
