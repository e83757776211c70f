/*
 * Supplies a RatingApi: each get() fetches a Retrofit from retrofitProvider and calls create for a
 * new proxy.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.modules

import javax.inject.Provider

import retrofit2.Retrofit

import ru.taltenia.data.network.api.RatingApi

class NetworkModule_ProvideRatingApiFactory(
  val module: NetworkModule,
  val retrofitProvider: Provider<Retrofit>
) : Provider<RatingApi> {
  override fun get(): RatingApi =
      retrofitProvider.get().create(RatingApi::class.java)
}
