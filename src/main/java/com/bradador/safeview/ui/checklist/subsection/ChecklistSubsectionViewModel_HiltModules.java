/*
 * Registers ChecklistSubsectionViewModel with Hilt's view model lookup. BindsModule enters the
 * view model into a map under its class name, and KeyModule adds that name to a set of keys.
 */
package com.bradador.safeview.ui.checklist.subsection;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ChecklistSubsectionViewModel_HiltModules {
  private ChecklistSubsectionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key and the string KeyModule.provide() returns are the same fully qualified class
     * name.
     */
    @Binds
    @IntoMap
    @StringKey("com.bradador.safeview.ui.checklist.subsection.ChecklistSubsectionViewModel")
    public abstract ViewModel binds(ChecklistSubsectionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.bradador.safeview.ui.checklist.subsection.ChecklistSubsectionViewModel";
    }
  }
}
