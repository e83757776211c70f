/*
 * Supplies an AuthorizationApi: each get() fetches a Retrofit from retrofitProvider and calls
 * create, returning a new proxy of that interface.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.modules

import javax.inject.Provider

import retrofit2.Retrofit

import ru.taltenia.data.network.api.AuthorizationApi

class NetworkModule_ProvideAuthorizationApiFactory(
  val module: NetworkModule,
  val retrofitProvider: Provider<Retrofit>
) : Provider<AuthorizationApi> {
  override fun get(): AuthorizationApi =
      retrofitProvider.get().create(AuthorizationApi::class.java)
}
