/*
 * Registers RecordViewModel with Hilt through two Dagger modules. BindsModule puts it into a map
 * of ViewModel, and KeyModule adds an entry to a set of strings. Both are keyed by the class's
 * fully qualified name.
 */
package com.bradador.safeview.ui.general.record;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RecordViewModel_HiltModules {
  private RecordViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.bradador.safeview.ui.general.record.RecordViewModel")
    public abstract ViewModel binds(RecordViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // The same text as the map key in BindsModule.
      return "com.bradador.safeview.ui.general.record.RecordViewModel";
    }
  }
}
