/*
 * Produces FetchTenantConfigInteractorImpl objects from a DeeplinkParser and a TenantRepository,
 * each obtained through its own provider when get() is called. DeeplinkParser has no import, so it
 * resolves within this same package. The public constructor and create() both build the factory
 * from providers, while newInstance() serves callers that already hold both dependencies.
 */
package com.bradador.safeview.interactor.tenant;

import com.bradador.safeview.data.tenant.TenantRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchTenantConfigInteractorImpl_Factory implements Factory<FetchTenantConfigInteractorImpl> {
  private final Provider<DeeplinkParser> deeplinkParserProvider;

  private final Provider<TenantRepository> tenantRepositoryProvider;

  public FetchTenantConfigInteractorImpl_Factory(Provider<DeeplinkParser> deeplinkParserProvider,
      Provider<TenantRepository> tenantRepositoryProvider) {
    this.deeplinkParserProvider = deeplinkParserProvider;
    this.tenantRepositoryProvider = tenantRepositoryProvider;
  }

  @Override
  public FetchTenantConfigInteractorImpl get() {
    // The parser is resolved before the repository, and every call builds a new interactor.
    return newInstance(deeplinkParserProvider.get(), tenantRepositoryProvider.get());
  }

  public static FetchTenantConfigInteractorImpl_Factory create(
      Provider<DeeplinkParser> deeplinkParserProvider,
      Provider<TenantRepository> tenantRepositoryProvider) {
    return new FetchTenantConfigInteractorImpl_Factory(deeplinkParserProvider, tenantRepositoryProvider);
  }

  public static FetchTenantConfigInteractorImpl newInstance(DeeplinkParser deeplinkParser,
      TenantRepository tenantRepository) {
    return new FetchTenantConfigInteractorImpl(deeplinkParser, tenantRepository);
  }
}
