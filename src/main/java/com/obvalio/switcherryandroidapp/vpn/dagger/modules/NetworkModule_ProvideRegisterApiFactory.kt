/*
 * Supplies a RegistrationApi by calling create on the Retrofit that retrofitProvider returns,
 * giving a new proxy on each get().
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.modules

import javax.inject.Provider

import retrofit2.Retrofit

import ru.taltenia.data.network.api.RegistrationApi

class NetworkModule_ProvideRegisterApiFactory(
  val module: NetworkModule,
  val retrofitProvider: Provider<Retrofit>
) : Provider<RegistrationApi> {
  override fun get(): RegistrationApi =
      retrofitProvider.get().create(RegistrationApi::class.java)
}
