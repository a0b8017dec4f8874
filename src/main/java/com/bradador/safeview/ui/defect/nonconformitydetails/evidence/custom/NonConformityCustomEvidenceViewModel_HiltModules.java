/*
 * Registers NonConformityCustomEvidenceViewModel with Hilt in two ways. BindsModule puts the view
 * model into a map of ViewModel bindings keyed by its fully qualified class name, and KeyModule
 * adds that same name to a set of strings. The two string literals must stay identical, or the key
 * will not match its map entry.
 */
package com.bradador.safeview.ui.defect.nonconformitydetails.evidence.custom;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NonConformityCustomEvidenceViewModel_HiltModules {
  private NonConformityCustomEvidenceViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.bradador.safeview.ui.defect.nonconformitydetails.evidence.custom.NonConformityCustomEvidenceViewModel")
    public abstract ViewModel binds(NonConformityCustomEvidenceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.bradador.safeview.ui.defect.nonconformitydetails.evidence.custom.NonConformityCustomEvidenceViewModel";
    }
  }
}
