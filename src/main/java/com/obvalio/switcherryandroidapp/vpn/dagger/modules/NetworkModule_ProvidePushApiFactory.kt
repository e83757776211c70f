/*
 * Supplies a PushApi by calling create on the Retrofit from retrofitProvider, producing a new
 * proxy on every get().
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.modules

import javax.inject.Provider

import retrofit2.Retrofit

import ru.taltenia.data.network.api.PushApi

class NetworkModule_ProvidePushApiFactory(
  val module: NetworkModule,
  val retrofitProvider: Provider<Retrofit>
) : Provider<PushApi> {
  override fun get(): PushApi =
      retrofitProvider.get().create(PushApi::class.java)
}
