/*
 * Registers PscCodeViewModel for injection through two modules. BindsModule puts the view model
 * into a map of ViewModel keyed by its fully qualified class name, and KeyModule adds that same
 * name to a set of strings.
 */
package com.bradador.safeview.ui.defect.defectdetails.psc;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PscCodeViewModel_HiltModules {
  private PscCodeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This literal and the one returned by KeyModule.provide must stay equal to the class's fully
     * qualified name. Renaming or moving the class means changing both.
     */
    @Binds
    @IntoMap
    @StringKey("com.bradador.safeview.ui.defect.defectdetails.psc.PscCodeViewModel")
    public abstract ViewModel binds(PscCodeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.bradador.safeview.ui.defect.defectdetails.psc.PscCodeViewModel";    }
  }
}
