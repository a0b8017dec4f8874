/*
 * Hands the TenantViewModel key string to Dagger. get() and provide() delegate to
 * KeyModule.provide(), and create() returns one shared instance.
 */
package com.bradador.safeview.ui.tenant;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TenantViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TenantViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module yields null, which the literal returned there never does.
    return Preconditions.checkNotNullFromProvides(TenantViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Built when InstanceHolder first loads, on the first create() call.
     */
    private static final TenantViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TenantViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
