/*
 * Dagger factory for the class name string from KeyModule, kept as a single shared instance.
 */
package com.bradador.safeview.ui.defect.nonconformitydetails.evidence.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NonConformityEvidenceListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NonConformityEvidenceListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is loaded only on the first create call, which gives a lazily created single
    // instance without locking.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if provide returns null; here provide returns a fixed
    // literal.
    return Preconditions.checkNotNullFromProvides(NonConformityEvidenceListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final NonConformityEvidenceListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NonConformityEvidenceListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
