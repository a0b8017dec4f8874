/*
 * Dagger factory for KeyModule's key string. get and the static provide both return
 * KeyModule.provide() after a non-null check. create always hands out the single instance that
 * InstanceHolder initialises on first access.
 */
package com.bradador.safeview.ui.vessel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectVesselViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SelectVesselViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SelectVesselViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SelectVesselViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectVesselViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
