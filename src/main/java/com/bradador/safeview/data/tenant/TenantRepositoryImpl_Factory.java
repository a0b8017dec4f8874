/*
 * Builds TenantRepositoryImpl from a logger and a TenantDao. Each is drawn from its provider on
 * every get call and passed on through newInstance.
 */
package com.bradador.safeview.data.tenant;

import com.soywiz.klogger.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TenantRepositoryImpl_Factory implements Factory<TenantRepositoryImpl> {
  private final Provider<Logger> loggerProvider;

  private final Provider<TenantDao> tenantDaoProvider;

  public TenantRepositoryImpl_Factory(Provider<Logger> loggerProvider,
      Provider<TenantDao> tenantDaoProvider) {
    this.loggerProvider = loggerProvider;
    this.tenantDaoProvider = tenantDaoProvider;
  }

  @Override
  public TenantRepositoryImpl get() {
    return newInstance(loggerProvider.get(), tenantDaoProvider.get());
  }

  /**
   * A static entry point that only stores the two providers. No logger or TenantDao is requested
   * until get is called.
   */
  public static TenantRepositoryImpl_Factory create(Provider<Logger> loggerProvider,
      Provider<TenantDao> tenantDaoProvider) {
    return new TenantRepositoryImpl_Factory(loggerProvider, tenantDaoProvider);
  }

  public static TenantRepositoryImpl newInstance(Logger logger, TenantDao tenantDao) {
    return new TenantRepositoryImpl(logger, tenantDao);
  }
}
