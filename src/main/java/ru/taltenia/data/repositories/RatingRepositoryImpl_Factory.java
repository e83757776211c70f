/*
 * Builds a new RatingRepositoryImpl for every get call, fetching the RatingApi from apiProvider
 * each time.
 */
package ru.taltenia.data.repositories;

import javax.inject.Provider;

import ru.taltenia.data.network.api.RatingApi;

public final class RatingRepositoryImpl_Factory implements Provider {
  public final Provider<RatingApi> apiProvider;

  public RatingRepositoryImpl_Factory(Provider<RatingApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  /**
   * Typed Object since Provider is raw.
   */
  @Override
  public Object get() {
    return new RatingRepositoryImpl(apiProvider.get());
  }
}
