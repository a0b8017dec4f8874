/*
 * Dagger factory for the GeneralInfoViewModel class name from KeyModule, kept as one shared
 * instance.
 */
package com.bradador.safeview.ui.general.info;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GeneralInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GeneralInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is loaded on the first create call, so the single instance is made lazily
    // without a lock.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if provide returns null, which a fixed literal does not.
    return Preconditions.checkNotNullFromProvides(GeneralInfoViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final GeneralInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GeneralInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
