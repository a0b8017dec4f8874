/*
 * Dagger Factory that returns the SelectCrewViewModel key string from KeyModule.provide() and
 * hands out one shared factory instance.
 */
package com.bradador.safeview.ui.crew;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectCrewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SelectCrewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * checkNotNullFromProvides throws if provide() returns null. Here provide() returns a constant,
   * so the check always passes.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SelectCrewViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialised only on the first create() call, and class initialisation
   * guarantees a single INSTANCE even across threads.
   */
  private static final class InstanceHolder {
    private static final SelectCrewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectCrewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
