/*
 * Supplies the ApplicationConfig held in the module's config field as a javax.inject Provider,
 * reading the field again on each get call instead of caching it.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.modules;

import java.util.Objects;

import javax.inject.Provider;

import ru.taltenia.domain.entities.config.ApplicationConfig;

public final class AppModule_ProvideConfigFactory implements Provider<ApplicationConfig> {
  public final AppModule module;

  public AppModule_ProvideConfigFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ApplicationConfig get() {
    ApplicationConfig config = module.config;
    // A null config fails here with NullPointerException instead of reaching the code that
    // receives it.
    Objects.requireNonNull(config, "Cannot return null from a non-@Nullable @Provides method");
    return config;
  }
}
