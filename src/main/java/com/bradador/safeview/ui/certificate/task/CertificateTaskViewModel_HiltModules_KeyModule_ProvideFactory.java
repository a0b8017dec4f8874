/*
 * Dagger Factory for the key string of CertificateTaskViewModel. get delegates to provide, which
 * returns KeyModule's name after a not-null check. create always returns the single instance kept
 * in the nested holder class.
 */
package com.bradador.safeview.ui.certificate.task;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CertificateTaskViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CertificateTaskViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CertificateTaskViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CertificateTaskViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CertificateTaskViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
