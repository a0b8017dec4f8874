/*
 * Dagger factory for the DataSyncViewModel key that KeyModule.provide returns. create always
 * returns one shared instance, built when the holder class first loads. provide throws if the
 * module method returns null instead of passing the null on.
 */
package com.bradador.safeview.ui.sync;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataSyncViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DataSyncViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DataSyncViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DataSyncViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DataSyncViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
