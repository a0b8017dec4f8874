/*
 * Supplies the NonConformityCausesViewModel key string. create always returns the single instance
 * held by InstanceHolder, which is built when that holder class is first loaded.
 */
package com.bradador.safeview.ui.defect.nonconformitydetails.causes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NonConformityCausesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NonConformityCausesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides turns a null result from the module into an exception, so a null
    // key is never handed on.
    return Preconditions.checkNotNullFromProvides(NonConformityCausesViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final NonConformityCausesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NonConformityCausesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
