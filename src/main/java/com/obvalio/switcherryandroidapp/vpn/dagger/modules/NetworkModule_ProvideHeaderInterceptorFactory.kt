/*
 * Supplies a new HeaderInterceptor on every get(), passing the ApplicationConfig that
 * configProvider returns at that call rather than one captured at construction.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.modules

import javax.inject.Provider

import ru.taltenia.data.network.interceptors.HeaderInterceptor
import ru.taltenia.domain.entities.config.ApplicationConfig

class NetworkModule_ProvideHeaderInterceptorFactory(
  val module: NetworkModule,
  val configProvider: Provider<ApplicationConfig>
) : Provider<HeaderInterceptor> {
  override fun get(): HeaderInterceptor =
      HeaderInterceptor(configProvider.get())
}
