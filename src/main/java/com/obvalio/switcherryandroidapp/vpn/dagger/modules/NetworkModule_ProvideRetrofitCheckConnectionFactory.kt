/*
 * Builds a Retrofit for connection checks whose client carries only the CatchTimingInterceptor and
 * whose base URL and Gson come from the injected providers.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.modules

import com.google.gson.Gson

import javax.inject.Provider

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit

import ru.taltenia.data.network.interceptors.CatchTimingInterceptor
import ru.taltenia.domain.entities.config.ApplicationConfig

class NetworkModule_ProvideRetrofitCheckConnectionFactory(
  val module: NetworkModule,
  val configProvider: Provider<ApplicationConfig>,
  val gsonProvider: Provider<Gson>,
  val catchTimingInterceptorProvider: Provider<CatchTimingInterceptor>
) : Provider<Retrofit> {
  override fun get(): Retrofit {
    val config = configProvider.get()
    val gson = gsonProvider.get()
    val interceptor = catchTimingInterceptorProvider.get()
    // 15 is seconds, so connect, read and write each time out after 15 s; no HeaderInterceptor is
    // added to this client.
    val client: OkHttpClient = module.buildOkHttpClient(15L, arrayOf<Interceptor>(interceptor))
    return module.buildRetrofit(config.getBaseUrl(), gson, client)
  }
}
