/*
 * Supplies a new CatchTimingInterceptor on every get(), built with the Gson taken from
 * gsonProvider at that moment, not when the factory is constructed.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.modules

import com.google.gson.Gson

import javax.inject.Provider

import ru.taltenia.data.network.interceptors.CatchTimingInterceptor

class NetworkModule_ProvideCatchTimingInterceptorFactory(
  val module: NetworkModule,
  val gsonProvider: Provider<Gson>
) : Provider<CatchTimingInterceptor> {
  override fun get(): CatchTimingInterceptor =
      CatchTimingInterceptor(gsonProvider.get())
}
