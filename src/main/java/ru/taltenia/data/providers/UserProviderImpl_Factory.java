/*
 * Returns a new UserProviderImpl, which takes no arguments, on each get call.
 */
package ru.taltenia.data.providers;

import javax.inject.Provider;

public final class UserProviderImpl_Factory implements Provider {
  @Override
  public Object get() {
    return new UserProviderImpl();
  }

  /**
   * Holds one shared factory, created when the holder class is first used.
   */
  public static final class InstanceHolder {
    public static final UserProviderImpl_Factory INSTANCE = new UserProviderImpl_Factory();
  }
}
