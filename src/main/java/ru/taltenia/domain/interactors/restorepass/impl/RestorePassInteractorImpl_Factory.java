/*
 * Supplies RestorePassInteractorImpl instances by combining account, servers and user repositories
 * with a preferences storage and a validator manager. The five providers are stored at
 * construction and are read only inside get.
 */
package ru.taltenia.domain.interactors.restorepass.impl;

import javax.inject.Provider;

import ru.taltenia.domain.repositories.AccountRepository;
import ru.taltenia.domain.repositories.ServersRepository;
import ru.taltenia.domain.repositories.UserRepository;
import ru.taltenia.domain.storages.PreferencesStorage;
import ru.taltenia.domain.validators.ValidatorManager;

public final class RestorePassInteractorImpl_Factory implements Provider<RestorePassInteractorImpl> {
  /**
   * The dependencies are held as providers rather than as resolved values, so each one is looked
   * up only when get runs.
   */
  public final Provider<AccountRepository> accountRepositoryProvider;

  public final Provider<ServersRepository> serversRepositoryProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<PreferencesStorage> preferencesStorageProvider;

  public final Provider<ValidatorManager> validatorManagerProvider;

  public RestorePassInteractorImpl_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PreferencesStorage> preferencesStorageProvider,
      Provider<ValidatorManager> validatorManagerProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.serversRepositoryProvider = serversRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.preferencesStorageProvider = preferencesStorageProvider;
    this.validatorManagerProvider = validatorManagerProvider;
  }

  @Override
  public RestorePassInteractorImpl get() {
    // Calls get on each provider from left to right, so a failing provider surfaces before the
    // interactor is constructed. Every call returns a new RestorePassInteractorImpl, since the
    // factory holds no cached instance.
    return new RestorePassInteractorImpl(accountRepositoryProvider.get(), serversRepositoryProvider.get(), userRepositoryProvider.get(), preferencesStorageProvider.get(), validatorManagerProvider.get());
  }
}
