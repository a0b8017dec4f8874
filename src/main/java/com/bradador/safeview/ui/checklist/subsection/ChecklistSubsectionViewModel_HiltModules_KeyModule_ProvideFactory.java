/*
 * Supplies Dagger with the key string from KeyModule through one shared factory instance.
 * provide() passes the string through checkNotNullFromProvides, which rejects a null result.
 */
package com.bradador.safeview.ui.checklist.subsection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChecklistSubsectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChecklistSubsectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Each create() call returns the same instance.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ChecklistSubsectionViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class loads on the first create() call, so the instance is built lazily and without
   * explicit locking.
   */
  private static final class InstanceHolder {
    private static final ChecklistSubsectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChecklistSubsectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
