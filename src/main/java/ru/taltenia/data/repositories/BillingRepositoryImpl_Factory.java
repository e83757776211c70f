/*
 * Produces a new BillingRepositoryImpl on each get call from an Android Context and a Gson
 * instance, both pulled from their providers at call time.
 */
package ru.taltenia.data.repositories;

import android.content.Context;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class BillingRepositoryImpl_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<Gson> gsonProvider;

  public BillingRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Object get() {
    // Java evaluates arguments left to right, so the Context is obtained before the Gson.
    return new BillingRepositoryImpl(contextProvider.get(), gsonProvider.get());
  }
}
