/*
 * Registers SelectCrewViewModel in Dagger's ViewModel map and key set, using its class name as the
 * key in both.
 */
package com.bradador.safeview.ui.crew;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SelectCrewViewModel_HiltModules {
  private SelectCrewViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.bradador.safeview.ui.crew.SelectCrewViewModel")
    public abstract ViewModel binds(SelectCrewViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.bradador.safeview.ui.crew.SelectCrewViewModel";
    }
  }
}
