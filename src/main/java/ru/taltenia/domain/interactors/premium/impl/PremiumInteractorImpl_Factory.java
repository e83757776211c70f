/*
 * Creates a PremiumInteractorImpl from a billing-repository provider and a user-repository
 * provider. Both are queried only when get() is called.
 */
package ru.taltenia.domain.interactors.premium.impl;

import javax.inject.Provider;

import ru.taltenia.domain.repositories.BillingRepository;
import ru.taltenia.domain.repositories.UserRepository;

public final class PremiumInteractorImpl_Factory implements Provider<PremiumInteractorImpl> {
  public final Provider<BillingRepository> billingRepositoryProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public PremiumInteractorImpl_Factory(
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public PremiumInteractorImpl get() {
    // Returns a new interactor on every call, with billing passed before user, as the constructor
    // parameters are declared.
    return new PremiumInteractorImpl(billingRepositoryProvider.get(), userRepositoryProvider.get());
  }
}
