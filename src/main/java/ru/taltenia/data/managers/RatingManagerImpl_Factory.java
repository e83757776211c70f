/*
 * Creates a fresh RatingManagerImpl on every get call. The PreferencesStorage is taken from its
 * provider each time, so nothing is cached here.
 */
package ru.taltenia.data.managers;

import javax.inject.Provider;

import ru.taltenia.domain.storages.PreferencesStorage;

public final class RatingManagerImpl_Factory implements Provider {
  public final Provider<PreferencesStorage> preferencesStorageProvider;

  public RatingManagerImpl_Factory(Provider<PreferencesStorage> preferencesStorageProvider) {
    this.preferencesStorageProvider = preferencesStorageProvider;
  }

  @Override
  public Object get() {
    return new RatingManagerImpl(preferencesStorageProvider.get());
  }
}
