/*
 * Builds SyncInspectionTemplatesInteractorImpl objects that depend on a TenantRepository and an
 * InspectionTemplateRepository2, both taken from providers stored at construction. get() resolves
 * the tenant provider first and the templates provider second, then hands both to newInstance(),
 * the only place the constructor is called. Holding providers rather than repositories defers
 * their lookup until an interactor is requested.
 */
package com.bradador.safeview.interactor.template;

import com.bradador.safeview.data.template.InspectionTemplateRepository2;
import com.bradador.safeview.data.tenant.TenantRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncInspectionTemplatesInteractorImpl_Factory implements Factory<SyncInspectionTemplatesInteractorImpl> {
  private final Provider<TenantRepository> tenantRepositoryProvider;

  private final Provider<InspectionTemplateRepository2> templatesRepositoryProvider;

  public SyncInspectionTemplatesInteractorImpl_Factory(
      Provider<TenantRepository> tenantRepositoryProvider,
      Provider<InspectionTemplateRepository2> templatesRepositoryProvider) {
    this.tenantRepositoryProvider = tenantRepositoryProvider;
    this.templatesRepositoryProvider = templatesRepositoryProvider;
  }

  @Override
  public SyncInspectionTemplatesInteractorImpl get() {
    // Arguments are evaluated left to right, so if the tenant provider throws, the templates
    // provider is never called.
    return newInstance(tenantRepositoryProvider.get(), templatesRepositoryProvider.get());
  }

  public static SyncInspectionTemplatesInteractorImpl_Factory create(
      Provider<TenantRepository> tenantRepositoryProvider,
      Provider<InspectionTemplateRepository2> templatesRepositoryProvider) {
    return new SyncInspectionTemplatesInteractorImpl_Factory(tenantRepositoryProvider, templatesRepositoryProvider);
  }

  /**
   * The tenant repository comes first, matching the interactor constructor's parameter order.
   */
  public static SyncInspectionTemplatesInteractorImpl newInstance(
      TenantRepository tenantRepository, InspectionTemplateRepository2 templatesRepository) {
    return new SyncInspectionTemplatesInteractorImpl(tenantRepository, templatesRepository);
  }
}
