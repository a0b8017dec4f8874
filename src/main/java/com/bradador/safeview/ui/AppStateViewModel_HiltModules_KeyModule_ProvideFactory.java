/*
 * Supplies the AppStateViewModel key string from KeyModule and fails if it is null. It uses one
 * shared factory, which the holder class creates on first access.
 */
package com.bradador.safeview.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppStateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AppStateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AppStateViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AppStateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppStateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
