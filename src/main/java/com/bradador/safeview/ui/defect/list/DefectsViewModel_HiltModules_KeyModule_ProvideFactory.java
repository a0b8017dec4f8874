/*
 * Dagger Factory for the string that KeyModule contributes. create hands out one shared instance
 * held by InstanceHolder, and both get and the static provide read the value through
 * KeyModule.provide and null-check it.
 */
package com.bradador.safeview.ui.defect.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DefectsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DefectsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returned null, so callers never
    // receive a null key.
    return Preconditions.checkNotNullFromProvides(DefectsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM loads the holder on the first create() call, which gives a lazy instance that is built
   * only once.
   */
  private static final class InstanceHolder {
    private static final DefectsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DefectsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
