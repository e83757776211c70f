/*
 * Creates a SupportApi on each get() call by having the Retrofit instance from its provider
 * generate an implementation of that interface.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.modules

import javax.inject.Provider

import retrofit2.Retrofit

import ru.taltenia.data.network.api.SupportApi

class NetworkModule_ProvideSupportApiFactory(
    private val module: NetworkModule,
    private val retrofitProvider: Provider<Retrofit>
) : Provider<SupportApi> {
    override fun get(): SupportApi {
        return retrofitProvider.get().create(SupportApi::class.java)
    }
}
