/*
 * Builds a PushRepositoryImpl on each get call from a PushApi and a PreferencesStorage, each
 * requested from its provider once per call, in that order.
 */
package ru.taltenia.data.repositories;

import javax.inject.Provider;

import ru.taltenia.data.network.api.PushApi;
import ru.taltenia.domain.storages.PreferencesStorage;

public final class PushRepositoryImpl_Factory implements Provider {
  public final Provider<PushApi> apiProvider;

  public final Provider<PreferencesStorage> preferencesStorageProvider;

  public PushRepositoryImpl_Factory(Provider<PushApi> apiProvider,
      Provider<PreferencesStorage> preferencesStorageProvider) {
    this.apiProvider = apiProvider;
    this.preferencesStorageProvider = preferencesStorageProvider;
  }

  /**
   * Returns Object because the Provider type is raw, so callers cast to PushRepositoryImpl.
   */
  @Override
  public Object get() {
    return new PushRepositoryImpl(apiProvider.get(), preferencesStorageProvider.get());
  }
}
