/*
 * Builds a CountryInteractorImpl on demand from six javax.inject.Provider instances, one for each
 * constructor dependency: application config, countries, advertising, VPN and user repositories,
 * and preferences storage. The constructor only stores the providers and asks none of them for a
 * value. Dependencies are resolved only when get() is called.
 */
package ru.taltenia.domain.interactors.countries.impl;

import javax.inject.Provider;

import ru.taltenia.domain.entities.config.ApplicationConfig;
import ru.taltenia.domain.repositories.AdvertisingRepository;
import ru.taltenia.domain.repositories.CountriesRepository;
import ru.taltenia.domain.repositories.UserRepository;
import ru.taltenia.domain.repositories.VpnRepository;
import ru.taltenia.domain.storages.PreferencesStorage;

public final class CountryInteractorImpl_Factory implements Provider<CountryInteractorImpl> {
  /**
   * Each provider field is public and final, so it is assigned once in the constructor and cannot
   * be swapped later.
   */
  public final Provider<ApplicationConfig> appConfigProvider;

  public final Provider<CountriesRepository> countriesRepositoryProvider;

  public final Provider<AdvertisingRepository> advertisingRepositoryProvider;

  public final Provider<VpnRepository> vpnRepositoryProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<PreferencesStorage> preferencesStorageProvider;

  /**
   * Stores the providers without null checks. A null provider is accepted here and fails with a
   * NullPointerException only when get() dereferences it.
   */
  public CountryInteractorImpl_Factory(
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
  public CountryInteractorImpl get() {
    // Each call creates a new CountryInteractorImpl and calls every provider's get() once, in
    // constructor-parameter order. Whether the repositories are shared between calls depends on
    // those providers, not on this factory.
    return new CountryInteractorImpl(appConfigProvider.get(), countriesRepositoryProvider.get(), advertisingRepositoryProvider.get(), vpnRepositoryProvider.get(), userRepositoryProvider.get(), preferencesStorageProvider.get());
  }
}
