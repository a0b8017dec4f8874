/*
 * Gives Dagger the key string from KeyModule through one shared factory instance. provide() passes
 * the string through checkNotNullFromProvides, which rejects a null result.
 */
package com.bradador.safeview.ui.checklist.section;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChecklistSectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChecklistSectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every create() call returns the same instance.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ChecklistSectionViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is loaded on the first create() call, so the single instance is built lazily
   * without any explicit locking.
   */
  private static final class InstanceHolder {
    private static final ChecklistSectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChecklistSectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
