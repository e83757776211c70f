/*
 * Creates a UserRepositoryImpl on every get call from a RegistrationApi, an AuthorizationApi and a
 * UserProvider, each fetched from its provider at call time. Construction only stores the three
 * providers.
 */
package ru.taltenia.data.repositories;

import javax.inject.Provider;

import ru.taltenia.data.network.api.AuthorizationApi;
import ru.taltenia.data.network.api.RegistrationApi;
import ru.taltenia.domain.providers.UserProvider;

public final class UserRepositoryImpl_Factory implements Provider {
  public final Provider<RegistrationApi> registrationApiProvider;

  public final Provider<AuthorizationApi> authorizationApiProvider;

  /**
   * Holds a provider of UserProvider, and the field name leaves off the extra Provider suffix.
   */
  public final Provider<UserProvider> userProvider;

  public UserRepositoryImpl_Factory(Provider<RegistrationApi> registrationApiProvider,
      Provider<AuthorizationApi> authorizationApiProvider,
      Provider<UserProvider> userProvider) {
    this.registrationApiProvider = registrationApiProvider;
    this.authorizationApiProvider = authorizationApiProvider;
    this.userProvider = userProvider;
  }

  @Override
  public Object get() {
    return new UserRepositoryImpl(registrationApiProvider.get(), authorizationApiProvider.get(), userProvider.get());
  }
}
