/*
 * Supplies the PscCodeViewModel key string. create returns one shared, stateless instance, built
 * when InstanceHolder is first loaded, and get and provide both delegate to KeyModule.provide.
 */
package com.bradador.safeview.ui.defect.defectdetails.psc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PscCodeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PscCodeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive a null
    // key.
    return Preconditions.checkNotNullFromProvides(PscCodeViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PscCodeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PscCodeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
