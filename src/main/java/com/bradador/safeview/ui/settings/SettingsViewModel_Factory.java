/*
 * Builds SettingsViewModel instances from a tenant configuration interactor provider and an app
 * info interactor provider. get resolves both and passes them through newInstance, tenant
 * configuration first, to the view model constructor; create only wraps the constructor.
 */
package com.bradador.safeview.ui.settings;

import com.bradador.safeview.interactor.tenant.GetTenantConfigInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * AppInfoInteractor has no import, so it must come from this same package,
 * com.bradador.safeview.ui.settings.
 */
public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<GetTenantConfigInteractor> tenantConfigInteractorProvider;

  /**
   * Typed with the same-package AppInfoInteractor, so moving either class to another package needs
   * an import here.
   */
  private final Provider<AppInfoInteractor> appInfoInteractorProvider;

  public SettingsViewModel_Factory(
      Provider<GetTenantConfigInteractor> tenantConfigInteractorProvider,
      Provider<AppInfoInteractor> appInfoInteractorProvider) {
    this.tenantConfigInteractorProvider = tenantConfigInteractorProvider;
    this.appInfoInteractorProvider = appInfoInteractorProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Every call fetches from both providers and constructs a new view model; no instance is kept.
    return newInstance(tenantConfigInteractorProvider.get(), appInfoInteractorProvider.get());
  }

  public static SettingsViewModel_Factory create(
      Provider<GetTenantConfigInteractor> tenantConfigInteractorProvider,
      Provider<AppInfoInteractor> appInfoInteractorProvider) {
    return new SettingsViewModel_Factory(tenantConfigInteractorProvider, appInfoInteractorProvider);
  }

  public static SettingsViewModel newInstance(GetTenantConfigInteractor tenantConfigInteractor,
      AppInfoInteractor appInfoInteractor) {
    return new SettingsViewModel(tenantConfigInteractor, appInfoInteractor);
  }
}
