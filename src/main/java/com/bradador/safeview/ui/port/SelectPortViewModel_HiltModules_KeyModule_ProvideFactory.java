/*
 * Dagger factory for the SelectPortViewModel key that KeyModule.provide returns. create always
 * returns one shared instance, built when the holder class first loads. provide throws if the
 * module method returns null instead of passing the null on.
 */
package com.bradador.safeview.ui.port;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectPortViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SelectPortViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SelectPortViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SelectPortViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectPortViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
