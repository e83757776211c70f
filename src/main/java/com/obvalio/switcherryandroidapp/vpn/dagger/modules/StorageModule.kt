/*
 * Dagger module with no members, passed to StorageModule_ProvideSettingsPreferencesFactory.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.modules

import dagger.Module

@Module
class StorageModule
