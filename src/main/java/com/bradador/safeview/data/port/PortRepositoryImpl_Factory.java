/*
 * Supplies PortRepositoryImpl to Dagger by resolving four providers and passing the results to the
 * repository constructor: a logger, a PortDao, a LastSyncManager and a SafeViewGraphQlClient. The
 * create method only wraps the providers in a factory. Get resolves them in a fixed order on each
 * call. NewInstance skips providers entirely, for callers that already hold the four objects.
 */
package com.bradador.safeview.data.port;

import com.bradador.safeview.data.network.SafeViewGraphQlClient;
import com.bradador.safeview.data.syncmanager.LastSyncManager;
import com.soywiz.klogger.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PortRepositoryImpl_Factory implements Factory<PortRepositoryImpl> {
  private final Provider<Logger> loggerProvider;

  private final Provider<PortDao> portDaoProvider;

  private final Provider<LastSyncManager> syncManagerProvider;

  private final Provider<SafeViewGraphQlClient> gqlClientProvider;

  public PortRepositoryImpl_Factory(Provider<Logger> loggerProvider,
      Provider<PortDao> portDaoProvider, Provider<LastSyncManager> syncManagerProvider,
      Provider<SafeViewGraphQlClient> gqlClientProvider) {
    this.loggerProvider = loggerProvider;
    this.portDaoProvider = portDaoProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.gqlClientProvider = gqlClientProvider;
  }

  @Override
  public PortRepositoryImpl get() {
    // Java evaluates arguments left to right, so the providers are queried in constructor order.
    // If one of them throws, the later ones are never asked and no repository is built.
    return newInstance(loggerProvider.get(), portDaoProvider.get(), syncManagerProvider.get(), gqlClientProvider.get());
  }

  public static PortRepositoryImpl_Factory create(Provider<Logger> loggerProvider,
      Provider<PortDao> portDaoProvider, Provider<LastSyncManager> syncManagerProvider,
      Provider<SafeViewGraphQlClient> gqlClientProvider) {
    return new PortRepositoryImpl_Factory(loggerProvider, portDaoProvider, syncManagerProvider, gqlClientProvider);
  }

  public static PortRepositoryImpl newInstance(Logger logger, PortDao portDao,
      LastSyncManager syncManager, SafeViewGraphQlClient gqlClient) {
    return new PortRepositoryImpl(logger, portDao, syncManager, gqlClient);
  }
}
