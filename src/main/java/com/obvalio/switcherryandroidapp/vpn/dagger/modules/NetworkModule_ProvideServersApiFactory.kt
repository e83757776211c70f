/*
 * Creates a ServersApi on each get() call by having the Retrofit instance from its provider
 * generate an implementation of that interface.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.modules

import javax.inject.Provider

import retrofit2.Retrofit

import ru.taltenia.data.network.api.ServersApi

class NetworkModule_ProvideServersApiFactory(
    private val module: NetworkModule,
    private val retrofitProvider: Provider<Retrofit>
) : Provider<ServersApi> {
    override fun get(): ServersApi {
        return retrofitProvider.get().create(ServersApi::class.java)
    }
}
