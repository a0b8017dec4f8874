/*
 * Hands KeyModule's string to Dagger: get() and the static provide() both return
 * KeyModule.provide() after a not-null check, and create() always returns the same factory.
 */
package com.bradador.safeview.ui.general.section;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GeneralSectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GeneralSectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GeneralSectionViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Its field is initialized when create() first touches this holder, so only one factory is ever
   * built.
   */
  private static final class InstanceHolder {
    private static final GeneralSectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GeneralSectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
