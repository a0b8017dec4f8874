/*
 * Supplies VesselRepositoryImpl objects by combining four providers: a logger, the vessel DAO, the
 * last-sync manager and the GraphQL client. create() wraps the providers, get() resolves them, and
 * newInstance() does the construction, so a caller that already holds the four values can skip the
 * providers.
 */
package com.bradador.safeview.data.vessel;

import com.bradador.safeview.data.network.SafeViewGraphQlClient;
import com.bradador.safeview.data.syncmanager.LastSyncManager;
import com.soywiz.klogger.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VesselRepositoryImpl_Factory implements Factory<VesselRepositoryImpl> {
  private final Provider<Logger> loggerProvider;

  private final Provider<VesselDao> vesselDaoProvider;

  private final Provider<LastSyncManager> lastSyncManagerProvider;

  private final Provider<SafeViewGraphQlClient> graphQlClientProvider;

  public VesselRepositoryImpl_Factory(Provider<Logger> loggerProvider,
      Provider<VesselDao> vesselDaoProvider,
      Provider<LastSyncManager> lastSyncManagerProvider,
      Provider<SafeViewGraphQlClient> graphQlClientProvider) {
    this.loggerProvider = loggerProvider;
    this.vesselDaoProvider = vesselDaoProvider;
    this.lastSyncManagerProvider = lastSyncManagerProvider;
    this.graphQlClientProvider = graphQlClientProvider;
  }

  @Override
  public VesselRepositoryImpl get() {
    // Arguments are resolved in constructor order (logger, DAO, sync manager, client); each call
    // yields a new repository, while the dependencies are whatever the providers return.
    return newInstance(loggerProvider.get(), vesselDaoProvider.get(), lastSyncManagerProvider.get(), graphQlClientProvider.get());
  }

  public static VesselRepositoryImpl_Factory create(Provider<Logger> loggerProvider,
      Provider<VesselDao> vesselDaoProvider, Provider<LastSyncManager> lastSyncManagerProvider,
      Provider<SafeViewGraphQlClient> graphQlClientProvider) {
    return new VesselRepositoryImpl_Factory(loggerProvider, vesselDaoProvider, lastSyncManagerProvider, graphQlClientProvider);
  }

  /**
   * Plain constructor call with no null checks here, so a null argument reaches
   * VesselRepositoryImpl unchanged.
   */
  public static VesselRepositoryImpl newInstance(Logger logger, VesselDao vesselDao,
      LastSyncManager lastSyncManager, SafeViewGraphQlClient graphQlClient) {
    return new VesselRepositoryImpl(logger, vesselDao, lastSyncManager, graphQlClient);
  }
}
