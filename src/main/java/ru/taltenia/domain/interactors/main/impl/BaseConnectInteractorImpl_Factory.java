/*
 * Supplies BaseConnectInteractorImpl instances built from six providers. Five are for the servers,
 * VPN, user and billing repositories and preferences storage; the last is for a ConnectionManager.
 * Unlike the other interactor factories here, it also takes a manager-layer dependency. Every
 * provider is queried only inside get().
 */
package ru.taltenia.domain.interactors.main.impl;

import javax.inject.Provider;

import ru.taltenia.domain.managers.ConnectionManager;
import ru.taltenia.domain.repositories.BillingRepository;
import ru.taltenia.domain.repositories.ServersRepository;
import ru.taltenia.domain.repositories.UserRepository;
import ru.taltenia.domain.repositories.VpnRepository;
import ru.taltenia.domain.storages.PreferencesStorage;

public final class BaseConnectInteractorImpl_Factory implements Provider<BaseConnectInteractorImpl> {
  public final Provider<ServersRepository> serversRepositoryProvider;

  public final Provider<VpnRepository> vpnRepositoryProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<BillingRepository> billingRepositoryProvider;

  public final Provider<PreferencesStorage> preferencesStorageProvider;

  /**
   * Holds the only ConnectionManager dependency among these factories. It is passed last to the
   * interactor's constructor.
   */
  public final Provider<ConnectionManager> connectionManagerProvider;

  /**
   * Stores the providers as given, without null checks or eager calls to get().
   */
  public BaseConnectInteractorImpl_Factory(
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<VpnRepository> vpnRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<PreferencesStorage> preferencesStorageProvider,
      Provider<ConnectionManager> connectionManagerProvider) {
    this.serversRepositoryProvider = serversRepositoryProvider;
    this.vpnRepositoryProvider = vpnRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.preferencesStorageProvider = preferencesStorageProvider;
    this.connectionManagerProvider = connectionManagerProvider;
  }

  @Override
  public BaseConnectInteractorImpl get() {
    // Calls new on each invocation, so every caller receives a distinct BaseConnectInteractorImpl.
    // Each provider is asked for a value once per call, in the listed order.
    return new BaseConnectInteractorImpl(serversRepositoryProvider.get(), vpnRepositoryProvider.get(), userRepositoryProvider.get(), billingRepositoryProvider.get(), preferencesStorageProvider.get(), connectionManagerProvider.get());
  }
}
