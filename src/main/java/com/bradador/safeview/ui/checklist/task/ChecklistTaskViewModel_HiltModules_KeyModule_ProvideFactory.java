/*
 * Hands Dagger the key string from KeyModule through one shared factory instance. provide() passes
 * the string through checkNotNullFromProvides, which rejects a null result.
 */
package com.bradador.safeview.ui.checklist.task;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChecklistTaskViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChecklistTaskViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // All create() calls return the same instance.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ChecklistTaskViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class loads on the first create() call, building the instance lazily without
   * explicit locking.
   */
  private static final class InstanceHolder {
    private static final ChecklistTaskViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChecklistTaskViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
