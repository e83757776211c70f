/*
 * Supplies a new AuthorizationRepositoryImpl per get call, resolving the AuthorizationApi through
 * the held provider only when get runs, not at construction.
 */
package ru.taltenia.data.repositories;

import javax.inject.Provider;

import ru.taltenia.data.network.api.AuthorizationApi;

public final class AuthorizationRepositoryImpl_Factory implements Provider {
  public final Provider<AuthorizationApi> authorizationApiProvider;

  public AuthorizationRepositoryImpl_Factory(
      Provider<AuthorizationApi> authorizationApiProvider) {
    this.authorizationApiProvider = authorizationApiProvider;
  }

  /**
   * The result is typed Object since Provider is used raw, so callers cast it.
   */
  @Override
  public Object get() {
    return new AuthorizationRepositoryImpl(authorizationApiProvider.get());
  }
}
