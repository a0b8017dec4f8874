/*
 * Supplies CertificateTaskValidator2 objects, which need no dependencies; create() returns one
 * shared factory, while each get() builds a new validator.
 */
package com.bradador.safeview.interactor.task.certificate;

import dagger.internal.Factory;

public final class CertificateTaskValidator2_Factory implements Factory<CertificateTaskValidator2> {
  @Override
  public CertificateTaskValidator2 get() {
    return newInstance();
  }

  public static CertificateTaskValidator2_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CertificateTaskValidator2 newInstance() {
    return new CertificateTaskValidator2();
  }

  /**
   * The JVM initializes this holder when INSTANCE is first read, so the shared factory is created
   * lazily and once.
   */
  private static final class InstanceHolder {
    private static final CertificateTaskValidator2_Factory INSTANCE = new CertificateTaskValidator2_Factory();
  }
}
