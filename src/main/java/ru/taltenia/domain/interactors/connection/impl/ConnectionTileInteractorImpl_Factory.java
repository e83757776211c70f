/*
 * Creates a ConnectionTileInteractorImpl per get call from a VpnRepository, a UserRepository,
 * PreferencesStorage and a ConnectionManager. It takes the same first three dependencies, in the
 * same order, as the connection-dropper factory, plus the ConnectionManager. Each is resolved from
 * its provider only when get runs, and again on every call.
 */
package ru.taltenia.domain.interactors.connection.impl;

import javax.inject.Provider;

import ru.taltenia.domain.managers.ConnectionManager;
import ru.taltenia.domain.repositories.UserRepository;
import ru.taltenia.domain.repositories.VpnRepository;
import ru.taltenia.domain.storages.PreferencesStorage;

public final class ConnectionTileInteractorImpl_Factory implements Provider<ConnectionTileInteractorImpl> {
  public final Provider<VpnRepository> vpnRepositoryProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<PreferencesStorage> preferencesStorageProvider;

  /**
   * This provider comes last in both the constructor and the get call, after the preferences
   * storage provider.
   */
  public final Provider<ConnectionManager> connectionManagerProvider;

  public ConnectionTileInteractorImpl_Factory(Provider<VpnRepository> vpnRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PreferencesStorage> preferencesStorageProvider,
      Provider<ConnectionManager> connectionManagerProvider) {
    this.vpnRepositoryProvider = vpnRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.preferencesStorageProvider = preferencesStorageProvider;
    this.connectionManagerProvider = connectionManagerProvider;
  }

  /**
   * Returns a new ConnectionTileInteractorImpl on each call, and the typed Provider means no cast
   * is needed.
   */
  @Override
  public ConnectionTileInteractorImpl get() {
    return new ConnectionTileInteractorImpl(vpnRepositoryProvider.get(), userRepositoryProvider.get(), preferencesStorageProvider.get(), connectionManagerProvider.get());
  }
}
