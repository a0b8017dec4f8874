/*
 * Supplies new GeneralTaskValidator objects, which take no dependencies, through one shared
 * factory instance.
 */
package com.bradador.safeview.interactor.task.general;

import dagger.internal.Factory;

public final class GeneralTaskValidator_Factory implements Factory<GeneralTaskValidator> {
  @Override
  public GeneralTaskValidator get() {
    return newInstance();
  }

  public static GeneralTaskValidator_Factory create() {
    // Hands back the holder's single factory rather than a new one, because the factory keeps no
    // state.
    return InstanceHolder.INSTANCE;
  }

  public static GeneralTaskValidator newInstance() {
    return new GeneralTaskValidator();
  }

  /**
   * The JVM initializes this nested class only on first access to INSTANCE, so the factory is
   * created lazily and only once, without explicit locking.
   */
  private static final class InstanceHolder {
    private static final GeneralTaskValidator_Factory INSTANCE = new GeneralTaskValidator_Factory();
  }
}
