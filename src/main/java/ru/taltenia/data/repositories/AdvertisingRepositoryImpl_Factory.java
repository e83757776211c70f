/*
 * Builds a new AdvertisingRepositoryImpl on each get call, asking apiProvider for the
 * AdvertisingApi every time rather than caching it.
 */
package ru.taltenia.data.repositories;

import javax.inject.Provider;

import ru.taltenia.data.network.api.AdvertisingApi;

public final class AdvertisingRepositoryImpl_Factory implements Provider {
  public final Provider<AdvertisingApi> apiProvider;

  public AdvertisingRepositoryImpl_Factory(Provider<AdvertisingApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  /**
   * Returns Object because the Provider type is raw.
   */
  @Override
  public Object get() {
    return new AdvertisingRepositoryImpl(apiProvider.get());
  }
}
