/*
 * Dagger Factory for the key string from the KeyModule of NonConformityDetailsViewModel. create
 * returns one shared instance, and get and the static provide both call KeyModule.provide and
 * null-check its result.
 */
package com.bradador.safeview.ui.defect.nonconformitydetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NonConformityDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NonConformityDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the @Provides method returns null, so the set never receives a null key.
    return Preconditions.checkNotNullFromProvides(NonConformityDetailsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The class loads on the first create(), so the single instance is built lazily and exactly
   * once.
   */
  private static final class InstanceHolder {
    private static final NonConformityDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NonConformityDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
