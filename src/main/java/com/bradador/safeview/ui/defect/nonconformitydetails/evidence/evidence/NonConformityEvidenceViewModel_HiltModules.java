/*
 * Registers NonConformityEvidenceViewModel with Hilt. BindsModule places it in the ViewModel map
 * under its fully qualified class name, and KeyModule adds the same name to a string set. Both
 * literals must match exactly, or the key will not resolve to the bound view model.
 */
package com.bradador.safeview.ui.defect.nonconformitydetails.evidence.evidence;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NonConformityEvidenceViewModel_HiltModules {
  private NonConformityEvidenceViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.bradador.safeview.ui.defect.nonconformitydetails.evidence.evidence.NonConformityEvidenceViewModel")
    public abstract ViewModel binds(NonConformityEvidenceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.bradador.safeview.ui.defect.nonconformitydetails.evidence.evidence.NonConformityEvidenceViewModel";
    }
  }
}
