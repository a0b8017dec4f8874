/*
 * Supplies the view model's key string to Dagger as a Factory. create hands back one shared
 * instance, held in a nested class so it is built on first use. get and provide both return
 * KeyModule's string after a not-null check.
 */
package com.bradador.safeview.ui.certificate.section;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CertificateSectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CertificateSectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CertificateSectionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CertificateSectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CertificateSectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
