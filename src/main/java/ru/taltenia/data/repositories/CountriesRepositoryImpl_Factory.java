/*
 * Creates a CountriesRepositoryImpl per get call around a PreferencesStorage obtained from the
 * provider at that moment, and the factory holds no other state.
 */
package ru.taltenia.data.repositories;

import javax.inject.Provider;

import ru.taltenia.domain.storages.PreferencesStorage;

public final class CountriesRepositoryImpl_Factory implements Provider {
  public final Provider<PreferencesStorage> preferencesStorageProvider;

  public CountriesRepositoryImpl_Factory(
      Provider<PreferencesStorage> preferencesStorageProvider) {
    this.preferencesStorageProvider = preferencesStorageProvider;
  }

  /**
   * Raw Provider, so get returns Object.
   */
  @Override
  public Object get() {
    return new CountriesRepositoryImpl(preferencesStorageProvider.get());
  }
}
