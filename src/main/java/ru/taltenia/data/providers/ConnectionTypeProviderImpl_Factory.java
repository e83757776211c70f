/*
 * Creates a new ConnectionTypeProviderImpl on every get call. The UserRepository is taken from its
 * provider at that moment, so no instance is cached here.
 */
package ru.taltenia.data.providers;

import javax.inject.Provider;

import ru.taltenia.domain.repositories.UserRepository;

public final class ConnectionTypeProviderImpl_Factory implements Provider {
  public final Provider<UserRepository> userRepositoryProvider;

  public ConnectionTypeProviderImpl_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public Object get() {
    return new ConnectionTypeProviderImpl(userRepositoryProvider.get());
  }
}
