/*
 * Exposes the view model key string from KeyModule as a Factory. create always returns one shared
 * instance, which is built when the nested holder class is first accessed. Both get and the static
 * provide go through KeyModule.provide, and checkNotNullFromProvides rejects a null result.
 */
package com.bradador.safeview.ui.defect.nonconformitydetails.evidence.custom;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NonConformityCustomEvidenceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NonConformityCustomEvidenceViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NonConformityCustomEvidenceViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final NonConformityCustomEvidenceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NonConformityCustomEvidenceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
