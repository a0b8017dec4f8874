/*
 * Registers NonConformityCausesViewModel for injection. BindsModule places it into a map of
 * ViewModel under its fully qualified class name, and KeyModule contributes that same name to a
 * set of strings.
 */
package com.bradador.safeview.ui.defect.nonconformitydetails.causes;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NonConformityCausesViewModel_HiltModules {
  private NonConformityCausesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Must stay identical to the string returned by KeyModule.provide. If the class is renamed or
     * moved, both literals need to change together.
     */
    @Binds
    @IntoMap
    @StringKey("com.bradador.safeview.ui.defect.nonconformitydetails.causes.NonConformityCausesViewModel")
    public abstract ViewModel binds(NonConformityCausesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.bradador.safeview.ui.defect.nonconformitydetails.causes.NonConformityCausesViewModel";    }
  }
}
