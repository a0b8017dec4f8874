/*
 * Supplies the view model key string as a Factory. create returns one holder-held shared instance,
 * and get and provide both call KeyModule.provide, with checkNotNullFromProvides rejecting a null
 * value.
 */
package com.bradador.safeview.ui.defect.nonconformitydetails.evidence.evidence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NonConformityEvidenceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NonConformityEvidenceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NonConformityEvidenceViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final NonConformityEvidenceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NonConformityEvidenceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
