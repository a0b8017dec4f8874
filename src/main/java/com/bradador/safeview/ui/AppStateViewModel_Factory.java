/*
 * Builds AppStateViewModel objects from three interactors, one for the user, one for the tenant
 * configuration and one for the initial sync. get() resolves each through its provider in that
 * order and passes them to newInstance(), the only place the view model constructor is called.
 * Because the factory keeps providers, the interactors are obtained only when a view model is
 * requested, and each get() yields a distinct view model.
 */
package com.bradador.safeview.ui;

import com.bradador.safeview.interactor.auth.GetUserInteractor;
import com.bradador.safeview.interactor.sync.InitialSyncInteractor;
import com.bradador.safeview.interactor.tenant.GetTenantConfigInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppStateViewModel_Factory implements Factory<AppStateViewModel> {
  private final Provider<GetUserInteractor> getUserProvider;

  private final Provider<GetTenantConfigInteractor> getTenantConfigProvider;

  private final Provider<InitialSyncInteractor> initialSyncProvider;

  public AppStateViewModel_Factory(Provider<GetUserInteractor> getUserProvider,
      Provider<GetTenantConfigInteractor> getTenantConfigProvider,
      Provider<InitialSyncInteractor> initialSyncProvider) {
    this.getUserProvider = getUserProvider;
    this.getTenantConfigProvider = getTenantConfigProvider;
    this.initialSyncProvider = initialSyncProvider;
  }

  @Override
  public AppStateViewModel get() {
    // The argument order (user, tenant config, initial sync) matches the constructor. Because the
    // three types differ, a misordered call would not type check.
    return newInstance(getUserProvider.get(), getTenantConfigProvider.get(), initialSyncProvider.get());
  }

  public static AppStateViewModel_Factory create(Provider<GetUserInteractor> getUserProvider,
      Provider<GetTenantConfigInteractor> getTenantConfigProvider,
      Provider<InitialSyncInteractor> initialSyncProvider) {
    return new AppStateViewModel_Factory(getUserProvider, getTenantConfigProvider, initialSyncProvider);
  }

  public static AppStateViewModel newInstance(GetUserInteractor getUserInteractor,
      GetTenantConfigInteractor getTenantConfigInteractor,
      InitialSyncInteractor initialSyncInteractor) {
    // Callers that already hold all three interactors can call this directly and skip the
    // providers.
    return new AppStateViewModel(getUserInteractor, getTenantConfigInteractor, initialSyncInteractor);
  }
}
