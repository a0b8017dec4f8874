/*
 * Creates GetOAuthConfigurationInteractor instances whose single dependency is the tenant
 * repository, resolved from a provider each time get() runs.
 */
package com.bradador.safeview.interactor.auth;

import com.bradador.safeview.data.tenant.TenantRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetOAuthConfigurationInteractor_Factory implements Factory<GetOAuthConfigurationInteractor> {
  private final Provider<TenantRepository> tenantRepositoryProvider;

  public GetOAuthConfigurationInteractor_Factory(
      Provider<TenantRepository> tenantRepositoryProvider) {
    this.tenantRepositoryProvider = tenantRepositoryProvider;
  }

  @Override
  public GetOAuthConfigurationInteractor get() {
    // A new interactor is constructed per call; the tenant repository is whatever instance the
    // provider returns.
    return newInstance(tenantRepositoryProvider.get());
  }

  public static GetOAuthConfigurationInteractor_Factory create(
      Provider<TenantRepository> tenantRepositoryProvider) {
    return new GetOAuthConfigurationInteractor_Factory(tenantRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold a TenantRepository.
   */
  public static GetOAuthConfigurationInteractor newInstance(TenantRepository tenantRepository) {
    return new GetOAuthConfigurationInteractor(tenantRepository);
  }
}
