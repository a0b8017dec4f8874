/*
 * Dagger factory that builds KeycloakService from a TenantDao. get asks the provider for the DAO
 * on every call and passes it to NetworkModule.keycloakService, whose result must be non-null.
 * Because it carries a provider, create returns a new factory rather than a shared one, and the
 * singleton scope is applied by the component around it.
 */
package com.bradador.safeview.di;

import com.bradador.safeview.data.network.keycloak.KeycloakService;
import com.bradador.safeview.data.tenant.TenantDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_KeycloakServiceFactory implements Factory<KeycloakService> {
  private final Provider<TenantDao> tenantDaoProvider;

  public NetworkModule_KeycloakServiceFactory(Provider<TenantDao> tenantDaoProvider) {
    this.tenantDaoProvider = tenantDaoProvider;
  }

  @Override
  public KeycloakService get() {
    return keycloakService(tenantDaoProvider.get());
  }

  public static NetworkModule_KeycloakServiceFactory create(Provider<TenantDao> tenantDaoProvider) {
    return new NetworkModule_KeycloakServiceFactory(tenantDaoProvider);
  }

  public static KeycloakService keycloakService(TenantDao tenantDao) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.keycloakService(tenantDao));
  }
}
