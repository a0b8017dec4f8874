/*
 * Hands out the CertificateFormViewModel key string. provide delegates to KeyModule and fails if
 * it returns null. create always returns the one instance held by InstanceHolder, which is built
 * on first access.
 */
package com.bradador.safeview.ui.certificate.form;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CertificateFormViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CertificateFormViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CertificateFormViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CertificateFormViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CertificateFormViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
