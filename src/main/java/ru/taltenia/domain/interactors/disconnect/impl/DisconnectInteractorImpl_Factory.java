/*
 * Creates a DisconnectInteractorImpl from three stored providers, for the VPN repository, the user
 * repository and preferences storage. Their values are fetched only inside get().
 */
package ru.taltenia.domain.interactors.disconnect.impl;

import javax.inject.Provider;

import ru.taltenia.domain.repositories.UserRepository;
import ru.taltenia.domain.repositories.VpnRepository;
import ru.taltenia.domain.storages.PreferencesStorage;

public final class DisconnectInteractorImpl_Factory implements Provider<DisconnectInteractorImpl> {
  public final Provider<VpnRepository> vpnRepositoryProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<PreferencesStorage> preferencesStorageProvider;

  public DisconnectInteractorImpl_Factory(
      Provider<VpnRepository> vpnRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PreferencesStorage> preferencesStorageProvider) {
    this.vpnRepositoryProvider = vpnRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.preferencesStorageProvider = preferencesStorageProvider;
  }

  @Override
  public DisconnectInteractorImpl get() {
    // Uses new, so two calls never return the same interactor. Each call asks all three providers
    // for a value, in this argument order.
    return new DisconnectInteractorImpl(vpnRepositoryProvider.get(), userRepositoryProvider.get(), preferencesStorageProvider.get());
  }
}
