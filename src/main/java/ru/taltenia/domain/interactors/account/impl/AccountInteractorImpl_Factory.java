/*
 * Builds an AccountInteractorImpl on each get call from a ServersRepository, a UserRepository and
 * PreferencesStorage. Unlike the repository factories above, it implements a typed Provider, so
 * get returns AccountInteractorImpl directly with no cast. Each dependency is requested from its
 * provider once per call.
 */
package ru.taltenia.domain.interactors.account.impl;

import javax.inject.Provider;

import ru.taltenia.domain.repositories.ServersRepository;
import ru.taltenia.domain.repositories.UserRepository;
import ru.taltenia.domain.storages.PreferencesStorage;

public final class AccountInteractorImpl_Factory implements Provider<AccountInteractorImpl> {
  public final Provider<ServersRepository> serversRepositoryProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<PreferencesStorage> preferencesStorageProvider;

  public AccountInteractorImpl_Factory(Provider<ServersRepository> serversRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PreferencesStorage> preferencesStorageProvider) {
    this.serversRepositoryProvider = serversRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.preferencesStorageProvider = preferencesStorageProvider;
  }

  /**
   * Dependencies resolve left to right: servers, then user, then preferences.
   */
  @Override
  public AccountInteractorImpl get() {
    return new AccountInteractorImpl(serversRepositoryProvider.get(), userRepositoryProvider.get(), preferencesStorageProvider.get());
  }
}
