/*
 * Builds a new SupportRepositoryImpl per get call, resolving the SupportApi from the stored
 * provider each time.
 */
package ru.taltenia.data.repositories;

import javax.inject.Provider;

import ru.taltenia.data.network.api.SupportApi;

public final class SupportRepositoryImpl_Factory implements Provider {
  public final Provider<SupportApi> supportApiProvider;

  public SupportRepositoryImpl_Factory(Provider<SupportApi> supportApiProvider) {
    this.supportApiProvider = supportApiProvider;
  }

  /**
   * Raw Provider, so get returns Object.
   */
  @Override
  public Object get() {
    return new SupportRepositoryImpl(supportApiProvider.get());
  }
}
