/*
 * Supplies SettingsInteractorImpl instances from an application config, a user repository and a
 * remote config repository, each obtained from its own provider.
 */
package ru.taltenia.domain.interactors.settings.impl;

import javax.inject.Provider;

import ru.taltenia.domain.entities.config.ApplicationConfig;
import ru.taltenia.domain.repositories.RemoteConfigRepository;
import ru.taltenia.domain.repositories.UserRepository;

public final class SettingsInteractorImpl_Factory implements Provider<SettingsInteractorImpl> {
  public final Provider<ApplicationConfig> configProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

  public SettingsInteractorImpl_Factory(Provider<ApplicationConfig> configProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider) {
    this.configProvider = configProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  @Override
  public SettingsInteractorImpl get() {
    // Resolves the config, the user repository and the remote config repository in that order on
    // every call, then wraps them in a new interactor. No result is cached here, so repeated calls
    // never reuse an earlier interactor.
    return new SettingsInteractorImpl(configProvider.get(), userRepositoryProvider.get(), remoteConfigRepositoryProvider.get());
  }
}
