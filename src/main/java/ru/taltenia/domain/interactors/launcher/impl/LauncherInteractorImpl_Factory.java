/*
 * Creates a LauncherInteractorImpl from eight providers: the application config, six repositories
 * (authorization, countries, servers, user, billing, push) and preferences storage. The
 * constructor only records the providers and requests nothing from them. Each get() call resolves
 * all eight and passes them to a freshly built interactor. This makes it the widest dependency set
 * in this group of factories.
 */
package ru.taltenia.domain.interactors.launcher.impl;

import javax.inject.Provider;

import ru.taltenia.domain.entities.config.ApplicationConfig;
import ru.taltenia.domain.repositories.AuthorizationRepository;
import ru.taltenia.domain.repositories.BillingRepository;
import ru.taltenia.domain.repositories.CountriesRepository;
import ru.taltenia.domain.repositories.PushRepository;
import ru.taltenia.domain.repositories.ServersRepository;
import ru.taltenia.domain.repositories.UserRepository;
import ru.taltenia.domain.storages.PreferencesStorage;

public final class LauncherInteractorImpl_Factory implements Provider<LauncherInteractorImpl> {
  /**
   * The config dependency is held as configProvider, where the other factories here name it
   * appConfigProvider. It supplies the same ApplicationConfig type.
   */
  public final Provider<ApplicationConfig> configProvider;

  public final Provider<AuthorizationRepository> authorizationRepositoryProvider;

  public final Provider<CountriesRepository> countriesRepositoryProvider;

  public final Provider<ServersRepository> serversRepositoryProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<BillingRepository> billingRepositoryProvider;

  public final Provider<PushRepository> pushRepositoryProvider;

  public final Provider<PreferencesStorage> preferencesStorageProvider;

  /**
   * Parameter order matches the field order and the argument order used in get(). Keeping all
   * three aligned matters when a dependency is added or removed.
   */
  public LauncherInteractorImpl_Factory(
      Provider<ApplicationConfig> configProvider,
      Provider<AuthorizationRepository> authorizationRepositoryProvider,
      Provider<CountriesRepository> countriesRepositoryProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<PushRepository> pushRepositoryProvider,
      Provider<PreferencesStorage> preferencesStorageProvider) {
    this.configProvider = configProvider;
    this.authorizationRepositoryProvider = authorizationRepositoryProvider;
    this.countriesRepositoryProvider = countriesRepositoryProvider;
    this.serversRepositoryProvider = serversRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.pushRepositoryProvider = pushRepositoryProvider;
    this.preferencesStorageProvider = preferencesStorageProvider;
  }

  @Override
  public LauncherInteractorImpl get() {
    // Builds a new interactor on each call, asking each of the eight providers for one value, in
    // declaration order. A provider that throws stops construction, and no interactor is returned.
    return new LauncherInteractorImpl(configProvider.get(), authorizationRepositoryProvider.get(), countriesRepositoryProvider.get(), serversRepositoryProvider.get(), userRepositoryProvider.get(), billingRepositoryProvider.get(), pushRepositoryProvider.get(), preferencesStorageProvider.get());
  }
}
