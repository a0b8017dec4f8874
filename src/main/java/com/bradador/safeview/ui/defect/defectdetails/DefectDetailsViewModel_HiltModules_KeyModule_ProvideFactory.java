/*
 * Supplies the view model key string to Dagger. create() returns one shared instance, made when
 * InstanceHolder is first loaded. Both get() and provide() return KeyModule's string after
 * checking it is not null.
 */
package com.bradador.safeview.ui.defect.defectdetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DefectDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DefectDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DefectDetailsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DefectDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DefectDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
