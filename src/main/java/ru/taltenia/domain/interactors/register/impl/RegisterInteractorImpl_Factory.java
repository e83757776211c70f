/*
 * Supplies RegisterInteractorImpl instances by drawing a user repository, a preferences storage
 * and a validator manager from their providers whenever get is called.
 */
package ru.taltenia.domain.interactors.register.impl;

import javax.inject.Provider;

import ru.taltenia.domain.repositories.UserRepository;
import ru.taltenia.domain.storages.PreferencesStorage;
import ru.taltenia.domain.validators.ValidatorManager;

public final class RegisterInteractorImpl_Factory implements Provider<RegisterInteractorImpl> {
  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<PreferencesStorage> preferencesStorageProvider;

  public final Provider<ValidatorManager> validatorManagerProvider;

  public RegisterInteractorImpl_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<PreferencesStorage> preferencesStorageProvider,
      Provider<ValidatorManager> validatorManagerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.preferencesStorageProvider = preferencesStorageProvider;
    this.validatorManagerProvider = validatorManagerProvider;
  }

  @Override
  public RegisterInteractorImpl get() {
    // Nothing is resolved when the factory is constructed. The three dependencies are requested
    // only here, in constructor order, and each call returns a fresh interactor.
    return new RegisterInteractorImpl(userRepositoryProvider.get(), preferencesStorageProvider.get(), validatorManagerProvider.get());
  }
}
