/*
 * Builds a new strongSwan VpnProfileDataSource from the injected Context on every get() call, so
 * no two calls share an instance.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.modules

import android.content.Context

import javax.inject.Provider

import org.strongswan.android.data.VpnProfileDataSource

class SourceModule_ProvideVpnProfileDataSourceFactory(
    private val module: SourceModule,
    private val contextProvider: Provider<Context>
) : Provider<VpnProfileDataSource> {
    override fun get(): VpnProfileDataSource {
        return VpnProfileDataSource(contextProvider.get())
    }
}
