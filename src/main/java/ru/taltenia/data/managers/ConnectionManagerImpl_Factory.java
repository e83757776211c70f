/*
 * Builds a new ConnectionManagerImpl on every get call, passing it the Context fetched from the
 * provider at that moment.
 */
package ru.taltenia.data.managers;

import android.content.Context;

import javax.inject.Provider;

public final class ConnectionManagerImpl_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public ConnectionManagerImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return new ConnectionManagerImpl(contextProvider.get());
  }
}
