/*
 * Supplies the Context stored in the module's context field through Provider.get, reading the
 * field anew on each call.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.modules;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideContextFactory implements Provider<Context> {
  public final AppModule module;

  public AppModule_ProvideContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    Context context = module.context;
    // A null context fails fast here with NullPointerException.
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }
}
