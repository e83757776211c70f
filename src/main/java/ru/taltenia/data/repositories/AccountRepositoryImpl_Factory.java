/*
 * Builds a fresh AccountRepositoryImpl on every get call, fetching its AccountApi from the stored
 * provider at that moment.
 */
package ru.taltenia.data.repositories;

import javax.inject.Provider;

import ru.taltenia.data.network.api.AccountApi;

public final class AccountRepositoryImpl_Factory implements Provider {
  public final Provider<AccountApi> accountApiProvider;

  public AccountRepositoryImpl_Factory(Provider<AccountApi> accountApiProvider) {
    this.accountApiProvider = accountApiProvider;
  }

  /**
   * The Provider type is raw, so get returns Object and callers must cast.
   */
  @Override
  public Object get() {
    return new AccountRepositoryImpl(accountApiProvider.get());
  }
}
