/*
 * Creates a new dependency-free AboutInteractorImpl on each get call.
 */
package ru.taltenia.domain.interactors.about.impl;

import javax.inject.Provider;

public final class AboutInteractorImpl_Factory implements Provider<AboutInteractorImpl> {
  @Override
  public AboutInteractorImpl get() {
    return new AboutInteractorImpl();
  }

  /**
   * Holds the single shared factory, created when the holder class is first accessed.
   */
  public static final class InstanceHolder {
    public static final AboutInteractorImpl_Factory INSTANCE = new AboutInteractorImpl_Factory();
  }
}
