/*
 * Assembles a ConnectionInteractorImpl from nine collaborators: the application config, the VPN,
 * servers, advertising, user and remote-config repositories, the rating and connection managers,
 * and preferences storage. The constructor stores one provider per collaborator and resolves none
 * of them. Each get call asks all nine providers once, in the order listed, and passes the results
 * straight to a new ConnectionInteractorImpl. As a result, this factory never hands the same
 * interactor out twice.
 */
package ru.taltenia.domain.interactors.connection.impl;

import javax.inject.Provider;

import ru.taltenia.domain.entities.config.ApplicationConfig;
import ru.taltenia.domain.managers.ConnectionManager;
import ru.taltenia.domain.managers.RatingManager;
import ru.taltenia.domain.repositories.AdvertisingRepository;
import ru.taltenia.domain.repositories.RemoteConfigRepository;
import ru.taltenia.domain.repositories.ServersRepository;
import ru.taltenia.domain.repositories.UserRepository;
import ru.taltenia.domain.repositories.VpnRepository;
import ru.taltenia.domain.storages.PreferencesStorage;

public final class ConnectionInteractorImpl_Factory implements Provider<ConnectionInteractorImpl> {
  /**
   * The config also arrives through a provider, so this factory never reads or keeps the config
   * itself.
   */
  public final Provider<ApplicationConfig> appConfigProvider;

  public final Provider<VpnRepository> vpnRepositoryProvider;

  public final Provider<ServersRepository> serversRepositoryProvider;

  public final Provider<RatingManager> ratingManagerProvider;

  public final Provider<AdvertisingRepository> advertisingRepositoryProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

  public final Provider<ConnectionManager> connectionManagerProvider;

  public final Provider<PreferencesStorage> preferencesStorageProvider;

  /**
   * The parameter order here is also the order passed to the ConnectionInteractorImpl constructor
   * in get, so adding a dependency means updating both places.
   */
  public ConnectionInteractorImpl_Factory(Provider<ApplicationConfig> appConfigProvider,
      Provider<VpnRepository> vpnRepositoryProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<RatingManager> ratingManagerProvider,
      Provider<AdvertisingRepository> advertisingRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<PreferencesStorage> preferencesStorageProvider) {
    this.appConfigProvider = appConfigProvider;
    this.vpnRepositoryProvider = vpnRepositoryProvider;
    this.serversRepositoryProvider = serversRepositoryProvider;
    this.ratingManagerProvider = ratingManagerProvider;
    this.advertisingRepositoryProvider = advertisingRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.preferencesStorageProvider = preferencesStorageProvider;
  }

  /**
   * Each call builds a new interactor, and the nine provider lookups happen left to right with
   * appConfig first.
   */
  @Override
  public ConnectionInteractorImpl get() {
    return new ConnectionInteractorImpl(appConfigProvider.get(), vpnRepositoryProvider.get(), serversRepositoryProvider.get(), ratingManagerProvider.get(), advertisingRepositoryProvider.get(), userRepositoryProvider.get(), remoteConfigRepositoryProvider.get(), connectionManagerProvider.get(), preferencesStorageProvider.get());
  }
}
