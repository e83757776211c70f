/*
 * Builds a ConnectionServiceInteractorImpl on each get call from a ServersRepository, a
 * VpnRepository and PreferencesStorage. Only the providers are stored at construction, and the
 * dependencies are requested afresh on every get.
 */
package ru.taltenia.domain.interactors.connection.impl;

import javax.inject.Provider;

import ru.taltenia.domain.repositories.ServersRepository;
import ru.taltenia.domain.repositories.VpnRepository;
import ru.taltenia.domain.storages.PreferencesStorage;

public final class ConnectionServiceInteractorImpl_Factory implements Provider<ConnectionServiceInteractorImpl> {
  public final Provider<ServersRepository> serversRepositoryProvider;

  public final Provider<VpnRepository> vpnRepositoryProvider;

  public final Provider<PreferencesStorage> preferencesStorageProvider;

  /**
   * The servers repository comes first here, ahead of the VPN repository, and get passes them in
   * that same order.
   */
  public ConnectionServiceInteractorImpl_Factory(
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<VpnRepository> vpnRepositoryProvider,
      Provider<PreferencesStorage> preferencesStorageProvider) {
    this.serversRepositoryProvider = serversRepositoryProvider;
    this.vpnRepositoryProvider = vpnRepositoryProvider;
    this.preferencesStorageProvider = preferencesStorageProvider;
  }

  /**
   * The Provider is typed, so callers get the interactor without a cast.
   */
  @Override
  public ConnectionServiceInteractorImpl get() {
    return new ConnectionServiceInteractorImpl(serversRepositoryProvider.get(), vpnRepositoryProvider.get(), preferencesStorageProvider.get());
  }
}
