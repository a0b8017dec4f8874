/*
 * Supplies KeyModule's string to Dagger: get() and provide() both return it after a not-null
 * check, and create() returns one shared instance.
 */
package com.bradador.safeview.ui.inspection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InspectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static InspectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(InspectionViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM loads this holder, and so builds INSTANCE, only on the first create() call.
   */
  private static final class InstanceHolder {
    private static final InspectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InspectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
