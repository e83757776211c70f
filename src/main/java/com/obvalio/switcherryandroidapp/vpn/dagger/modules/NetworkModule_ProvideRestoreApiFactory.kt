/*
 * Supplies an AccountApi by fetching a Retrofit from retrofitProvider and calling create, so each
 * get() yields a new proxy.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.modules

import javax.inject.Provider

import retrofit2.Retrofit

import ru.taltenia.data.network.api.AccountApi

class NetworkModule_ProvideRestoreApiFactory(
  val module: NetworkModule,
  val retrofitProvider: Provider<Retrofit>
) : Provider<AccountApi> {
  override fun get(): AccountApi =
      retrofitProvider.get().create(AccountApi::class.java)
}
