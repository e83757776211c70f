/*
 * Supplies a CheckApi by calling create on the Retrofit that retrofitProvider returns; each get()
 * yields a new proxy.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.modules

import javax.inject.Provider

import retrofit2.Retrofit

import ru.taltenia.data.network.api.CheckApi

class NetworkModule_ProvideCheckApiFactory(
  val module: NetworkModule,
  val retrofitProvider: Provider<Retrofit>
) : Provider<CheckApi> {
  override fun get(): CheckApi =
      retrofitProvider.get().create(CheckApi::class.java)
}
