/*
 * Supplies an AdvertisingApi by asking retrofitProvider for a Retrofit and calling create on it,
 * so each get() builds a new proxy.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.modules

import javax.inject.Provider

import retrofit2.Retrofit

import ru.taltenia.data.network.api.AdvertisingApi

class NetworkModule_ProvideAdvertisingApiFactory(
  val module: NetworkModule,
  val retrofitProvider: Provider<Retrofit>
) : Provider<AdvertisingApi> {
  override fun get(): AdvertisingApi =
      retrofitProvider.get().create(AdvertisingApi::class.java)
}
