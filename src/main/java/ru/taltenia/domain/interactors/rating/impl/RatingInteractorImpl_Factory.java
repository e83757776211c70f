/*
 * Builds a RatingInteractorImpl from three providers, pulling a rating manager, a rating
 * repository and a preferences storage each time get is called.
 */
package ru.taltenia.domain.interactors.rating.impl;

import javax.inject.Provider;

import ru.taltenia.domain.managers.RatingManager;
import ru.taltenia.domain.repositories.RatingRepository;
import ru.taltenia.domain.storages.PreferencesStorage;

public final class RatingInteractorImpl_Factory implements Provider<RatingInteractorImpl> {
  public final Provider<RatingManager> rateManagerProvider;

  public final Provider<RatingRepository> ratingRepositoryProvider;

  public final Provider<PreferencesStorage> preferencesStorageProvider;

  public RatingInteractorImpl_Factory(Provider<RatingManager> rateManagerProvider,
      Provider<RatingRepository> ratingRepositoryProvider,
      Provider<PreferencesStorage> preferencesStorageProvider) {
    this.rateManagerProvider = rateManagerProvider;
    this.ratingRepositoryProvider = ratingRepositoryProvider;
    this.preferencesStorageProvider = preferencesStorageProvider;
  }

  @Override
  public RatingInteractorImpl get() {
    // Each call resolves all three providers again and constructs a new interactor. The factory
    // keeps no instance, so any sharing depends on what the providers return. The argument order
    // follows the constructor's parameters.
    return new RatingInteractorImpl(rateManagerProvider.get(), ratingRepositoryProvider.get(), preferencesStorageProvider.get());
  }
}
