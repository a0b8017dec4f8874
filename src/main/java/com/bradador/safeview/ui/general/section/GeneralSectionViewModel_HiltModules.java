/*
 * Registers GeneralSectionViewModel with Hilt through two Dagger modules. BindsModule binds it
 * into a map of ViewModel, and KeyModule contributes a string to a set. Both use the class's fully
 * qualified name as the key.
 */
package com.bradador.safeview.ui.general.section;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GeneralSectionViewModel_HiltModules {
  private GeneralSectionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.bradador.safeview.ui.general.section.GeneralSectionViewModel")
    public abstract ViewModel binds(GeneralSectionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Identical to the map key in BindsModule.
      return "com.bradador.safeview.ui.general.section.GeneralSectionViewModel";
    }
  }
}
