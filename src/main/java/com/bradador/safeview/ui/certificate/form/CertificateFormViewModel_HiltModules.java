/*
 * Registers CertificateFormViewModel for Hilt's view model factory. BindsModule puts the instance
 * into a ViewModel map keyed by its fully qualified class name, and KeyModule adds the same name
 * to a set of keys. Both modules have private constructors, so they are used only through their
 * annotations.
 */
package com.bradador.safeview.ui.certificate.form;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CertificateFormViewModel_HiltModules {
  private CertificateFormViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.bradador.safeview.ui.certificate.form.CertificateFormViewModel")
    public abstract ViewModel binds(CertificateFormViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.bradador.safeview.ui.certificate.form.CertificateFormViewModel";
    }
  }
}
