/*
 * Serves KeyModule's string to Dagger: get() and the static provide() both return
 * KeyModule.provide() after a not-null check, and create() returns one shared factory.
 */
package com.bradador.safeview.ui.general.task;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GeneralTaskViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GeneralTaskViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GeneralTaskViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Initialized on first access from create(), so a single factory is built and reused.
   */
  private static final class InstanceHolder {
    private static final GeneralTaskViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GeneralTaskViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
