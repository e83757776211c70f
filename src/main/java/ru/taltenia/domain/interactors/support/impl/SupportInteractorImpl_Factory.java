/*
 * Supplies SupportInteractorImpl instances from four providers: a support repository, a user
 * repository, a validator manager and a preferences storage. Nothing is resolved at construction.
 */
package ru.taltenia.domain.interactors.support.impl;

import javax.inject.Provider;

import ru.taltenia.domain.repositories.SupportRepository;
import ru.taltenia.domain.repositories.UserRepository;
import ru.taltenia.domain.storages.PreferencesStorage;
import ru.taltenia.domain.validators.ValidatorManager;

public final class SupportInteractorImpl_Factory implements Provider<SupportInteractorImpl> {
  public final Provider<SupportRepository> supportRepositoryProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<ValidatorManager> validatorManagerProvider;

  public final Provider<PreferencesStorage> preferencesStorageProvider;

  /**
   * The parameters, the fields and the constructor call in get all use the same order, with the
   * validator manager ahead of the preferences storage.
   */
  public SupportInteractorImpl_Factory(Provider<SupportRepository> supportRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ValidatorManager> validatorManagerProvider,
      Provider<PreferencesStorage> preferencesStorageProvider) {
    this.supportRepositoryProvider = supportRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.validatorManagerProvider = validatorManagerProvider;
    this.preferencesStorageProvider = preferencesStorageProvider;
  }

  @Override
  public SupportInteractorImpl get() {
    // Every call resolves all four providers and constructs a separate interactor, and the factory
    // itself holds no instance.
    return new SupportInteractorImpl(supportRepositoryProvider.get(), userRepositoryProvider.get(), validatorManagerProvider.get(), preferencesStorageProvider.get());
  }
}
