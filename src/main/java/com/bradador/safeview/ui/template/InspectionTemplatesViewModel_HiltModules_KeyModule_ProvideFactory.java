/*
 * Supplies the view model's key string to Dagger. get() and the static provide() both delegate to
 * KeyModule.provide(), and create() returns one shared instance.
 */
package com.bradador.safeview.ui.template;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InspectionTemplatesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static InspectionTemplatesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module returns null, and the string literal returned
    // there never is.
    return Preconditions.checkNotNullFromProvides(InspectionTemplatesViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is built when InstanceHolder is first loaded, which is on the first
   * create() call.
   */
  private static final class InstanceHolder {
    private static final InspectionTemplatesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InspectionTemplatesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
