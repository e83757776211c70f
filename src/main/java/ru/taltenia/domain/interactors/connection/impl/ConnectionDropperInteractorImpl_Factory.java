/*
 * Creates a ConnectionDropperInteractorImpl per get call from a VpnRepository, a UserRepository
 * and PreferencesStorage. The constructor only keeps the three providers, so none of those
 * dependencies is touched until get runs, and each call asks every provider again.
 */
package ru.taltenia.domain.interactors.connection.impl;

import javax.inject.Provider;

import ru.taltenia.domain.repositories.UserRepository;
import ru.taltenia.domain.repositories.VpnRepository;
import ru.taltenia.domain.storages.PreferencesStorage;

public final class ConnectionDropperInteractorImpl_Factory implements Provider<ConnectionDropperInteractorImpl> {
  public final Provider<VpnRepository> vpnRepositoryProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<PreferencesStorage> preferencesStorageProvider;

  public ConnectionDropperInteractorImpl_Factory(Provider<VpnRepository> vpnRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PreferencesStorage> preferencesStorageProvider) {
    this.vpnRepositoryProvider = vpnRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.preferencesStorageProvider = preferencesStorageProvider;
  }

  /**
   * Because the Provider is typed, the result needs no cast, and the providers are resolved in
   * constructor-argument order.
   */
  @Override
  public ConnectionDropperInteractorImpl get() {
    return new ConnectionDropperInteractorImpl(vpnRepositoryProvider.get(), userRepositoryProvider.get(), preferencesStorageProvider.get());
  }
}
