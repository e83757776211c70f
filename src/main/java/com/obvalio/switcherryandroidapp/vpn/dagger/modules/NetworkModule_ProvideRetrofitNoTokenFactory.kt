/*
 * Builds a Retrofit client on each get() call. The config, Gson and header interceptor come from
 * their providers, and the module assembles an OkHttpClient and then Retrofit from them.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.modules

import com.google.gson.Gson

import javax.inject.Provider

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit

import ru.taltenia.data.network.interceptors.HeaderInterceptor
import ru.taltenia.domain.entities.config.ApplicationConfig

class NetworkModule_ProvideRetrofitNoTokenFactory(
    private val module: NetworkModule,
    private val configProvider: Provider<ApplicationConfig>,
    private val gsonProvider: Provider<Gson>,
    private val androidHeaderInterceptorProvider: Provider<HeaderInterceptor>
) : Provider<Retrofit> {
    override fun get(): Retrofit {
        val config = configProvider.get()
        val gson = gsonProvider.get()
        val interceptor = androidHeaderInterceptorProvider.get()
        // The header interceptor is the only interceptor given to the client, and 45L is passed to
        // the module unchanged.
        val client: OkHttpClient = module.buildOkHttpClient(45L, arrayOf<Interceptor>(interceptor))
        return module.buildRetrofit(config.getBaseUrl(), gson, client)
    }
}
