/*
 * Dagger's provider for KeyModule's string: get() delegates to the static provide(), which checks
 * the value is not null, and create() always returns the single INSTANCE.
 */
package com.bradador.safeview.ui.inspection.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InspectionsListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static InspectionsListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(InspectionsListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder on first access, which is the first create() call.
   */
  private static final class InstanceHolder {
    private static final InspectionsListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InspectionsListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
