/*
 * Builds the SafeViewGraphQlClient through NetworkModule.apolloClient(), which receives a logger,
 * the tenant and user repositories, and the core metrics object. get() resolves all four
 * providers. The static apolloClient() then delegates to the module and rejects a null result.
 * That static method can also be called directly with values that are already resolved.
 */
package com.bradador.safeview.di;

import com.bradador.safeview.data.network.SafeViewGraphQlClient;
import com.bradador.safeview.data.tenant.TenantRepository;
import com.bradador.safeview.data.user.UserRepository;
import com.bradador.safeview.metrics.CoreMetrics;
import com.soywiz.klogger.Logger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ApolloClientFactory implements Factory<SafeViewGraphQlClient> {
  private final Provider<Logger> loggerProvider;

  /**
   * The tenant and user repositories are both inputs to the client; holding them as providers
   * means they are resolved only when get() runs.
   */
  private final Provider<TenantRepository> tenantRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CoreMetrics> coreMetricsProvider;

  public NetworkModule_ApolloClientFactory(Provider<Logger> loggerProvider,
      Provider<TenantRepository> tenantRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CoreMetrics> coreMetricsProvider) {
    this.loggerProvider = loggerProvider;
    this.tenantRepositoryProvider = tenantRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.coreMetricsProvider = coreMetricsProvider;
  }

  @Override
  public SafeViewGraphQlClient get() {
    // Argument order must match apolloClient(logger, tenantRepository, userRepository,
    // coreMetrics); all four types differ, so a swapped pair fails to compile.
    return apolloClient(loggerProvider.get(), tenantRepositoryProvider.get(), userRepositoryProvider.get(), coreMetricsProvider.get());
  }

  public static NetworkModule_ApolloClientFactory create(Provider<Logger> loggerProvider,
      Provider<TenantRepository> tenantRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CoreMetrics> coreMetricsProvider) {
    return new NetworkModule_ApolloClientFactory(loggerProvider, tenantRepositoryProvider, userRepositoryProvider, coreMetricsProvider);
  }

  public static SafeViewGraphQlClient apolloClient(Logger logger,
      TenantRepository tenantRepository, UserRepository userRepository,
      CoreMetrics coreMetrics) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.apolloClient(logger, tenantRepository, userRepository, coreMetrics));
  }
}
