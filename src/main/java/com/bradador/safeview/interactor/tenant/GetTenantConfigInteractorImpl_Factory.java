/*
 * Supplies GetTenantConfigInteractorImpl objects, each constructed around the TenantRepository
 * that the stored provider returns at call time. Whether that repository is the same object other
 * tenant and template factories receive depends on the binding behind the provider, not on
 * anything here.
 */
package com.bradador.safeview.interactor.tenant;

import com.bradador.safeview.data.tenant.TenantRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTenantConfigInteractorImpl_Factory implements Factory<GetTenantConfigInteractorImpl> {
  private final Provider<TenantRepository> tenantRepositoryProvider;

  public GetTenantConfigInteractorImpl_Factory(
      Provider<TenantRepository> tenantRepositoryProvider) {
    this.tenantRepositoryProvider = tenantRepositoryProvider;
  }

  @Override
  public GetTenantConfigInteractorImpl get() {
    // Nothing is cached, so each get() builds a new interactor.
    return newInstance(tenantRepositoryProvider.get());
  }

  public static GetTenantConfigInteractorImpl_Factory create(
      Provider<TenantRepository> tenantRepositoryProvider) {
    return new GetTenantConfigInteractorImpl_Factory(tenantRepositoryProvider);
  }

  public static GetTenantConfigInteractorImpl newInstance(TenantRepository tenantRepository) {
    return new GetTenantConfigInteractorImpl(tenantRepository);
  }
}
