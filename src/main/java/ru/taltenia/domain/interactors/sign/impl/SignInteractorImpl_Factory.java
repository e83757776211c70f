/*
 * Supplies SignInteractorImpl instances built from a user repository, a preferences storage and a
 * validator manager. These are stored as providers and resolved only when get runs.
 */
package ru.taltenia.domain.interactors.sign.impl;

import javax.inject.Provider;

import ru.taltenia.domain.repositories.UserRepository;
import ru.taltenia.domain.storages.PreferencesStorage;
import ru.taltenia.domain.validators.ValidatorManager;

public final class SignInteractorImpl_Factory implements Provider<SignInteractorImpl> {
  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<PreferencesStorage> preferencesStorageProvider;

  public final Provider<ValidatorManager> validatorManagerProvider;

  public SignInteractorImpl_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<PreferencesStorage> preferencesStorageProvider,
      Provider<ValidatorManager> validatorManagerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.preferencesStorageProvider = preferencesStorageProvider;
    this.validatorManagerProvider = validatorManagerProvider;
  }

  @Override
  public SignInteractorImpl get() {
    // Each call produces a new interactor, with the providers queried afresh every time in the
    // order of the constructor's parameters.
    return new SignInteractorImpl(userRepositoryProvider.get(), preferencesStorageProvider.get(), validatorManagerProvider.get());
  }
}
