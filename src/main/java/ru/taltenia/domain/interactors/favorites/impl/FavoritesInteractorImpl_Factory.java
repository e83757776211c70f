/*
 * Builds a FavoritesInteractorImpl on demand from six stored providers. It takes the same
 * dependency types, in the same order, as the countries factory: config, countries, advertising,
 * VPN and user repositories, then preferences. The constructor does nothing but keep the
 * providers. All values are pulled when get() runs.
 */
package ru.taltenia.domain.interactors.favorites.impl;

import javax.inject.Provider;

import ru.taltenia.domain.entities.config.ApplicationConfig;
import ru.taltenia.domain.repositories.AdvertisingRepository;
import ru.taltenia.domain.repositories.CountriesRepository;
import ru.taltenia.domain.repositories.UserRepository;
import ru.taltenia.domain.repositories.VpnRepository;
import ru.taltenia.domain.storages.PreferencesStorage;

public final class FavoritesInteractorImpl_Factory implements Provider<FavoritesInteractorImpl> {
  public final Provider<ApplicationConfig> appConfigProvider;

  public final Provider<CountriesRepository> countriesRepositoryProvider;

  public final Provider<AdvertisingRepository> advertisingRepositoryProvider;

  public final Provider<VpnRepository> vpnRepositoryProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<PreferencesStorage> preferencesStorageProvider;

  /**
   * Does no validation. A null provider surfaces only as a NullPointerException on the first
   * get().
   */
  public FavoritesInteractorImpl_Factory(
      Provider<ApplicationConfig> appConfigProvider,
      Provider<CountriesRepository> countriesRepositoryProvider,
      Provider<AdvertisingRepository> advertisingRepositoryProvider,
      Provider<VpnRepository> vpnRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PreferencesStorage> preferencesStorageProvider) {
    this.appConfigProvider = appConfigProvider;
    this.countriesRepositoryProvider = countriesRepositoryProvider;
    this.advertisingRepositoryProvider = advertisingRepositoryProvider;
    this.vpnRepositoryProvider = vpnRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.preferencesStorageProvider = preferencesStorageProvider;
  }

  @Override
  public FavoritesInteractorImpl get() {
    // Returns a new FavoritesInteractorImpl on every call and calls each provider's get() once.
    // Any sharing of repository instances across interactors comes from the providers' own
    // behaviour.
    return new FavoritesInteractorImpl(appConfigProvider.get(), countriesRepositoryProvider.get(), advertisingRepositoryProvider.get(), vpnRepositoryProvider.get(), userRepositoryProvider.get(), preferencesStorageProvider.get());
  }
}
