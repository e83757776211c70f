/*
 * Creates a new ValidatorManagerImpl on every get call. Since it has no dependencies, one shared
 * factory sits in InstanceHolder.
 */
package ru.taltenia.domain.validators.impl;

import javax.inject.Provider;

public final class ValidatorManagerImpl_Factory implements Provider<ValidatorManagerImpl> {
  @Override
  public ValidatorManagerImpl get() {
    return new ValidatorManagerImpl();
  }

  public static final class InstanceHolder {
    public static final ValidatorManagerImpl_Factory INSTANCE = new ValidatorManagerImpl_Factory();
  }
}
