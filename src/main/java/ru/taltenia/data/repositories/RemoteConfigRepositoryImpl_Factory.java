/*
 * Builds a RemoteConfigRepositoryImpl with no dependencies, so one shared stateless factory
 * suffices.
 */
package ru.taltenia.data.repositories;

import javax.inject.Provider;

public final class RemoteConfigRepositoryImpl_Factory implements Provider {
  @Override
  public Object get() {
    return new RemoteConfigRepositoryImpl();
  }

  /**
   * The holder class defers creating the shared INSTANCE until it is first accessed, relying on
   * JVM class initialization.
   */
  public static final class InstanceHolder {
    public static final RemoteConfigRepositoryImpl_Factory INSTANCE = new RemoteConfigRepositoryImpl_Factory();
  }
}
