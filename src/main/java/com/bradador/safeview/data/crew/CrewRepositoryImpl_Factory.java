/*
 * Creates CrewRepositoryImpl objects wired to a logger, a CrewDao, a LastSyncManager and a GraphQL
 * client. The constructor stores the four providers unchanged. get() reads each one and hands the
 * results to newInstance in constructor order. create is a static route to the same factory
 * constructor.
 */
package com.bradador.safeview.data.crew;

import com.bradador.safeview.data.network.SafeViewGraphQlClient;
import com.bradador.safeview.data.syncmanager.LastSyncManager;
import com.soywiz.klogger.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CrewRepositoryImpl_Factory implements Factory<CrewRepositoryImpl> {
  private final Provider<Logger> loggerProvider;

  private final Provider<CrewDao> crewDaoProvider;

  private final Provider<LastSyncManager> syncManagerProvider;

  private final Provider<SafeViewGraphQlClient> gqlClientProvider;

  public CrewRepositoryImpl_Factory(Provider<Logger> loggerProvider,
      Provider<CrewDao> crewDaoProvider, Provider<LastSyncManager> syncManagerProvider,
      Provider<SafeViewGraphQlClient> gqlClientProvider) {
    this.loggerProvider = loggerProvider;
    this.crewDaoProvider = crewDaoProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.gqlClientProvider = gqlClientProvider;
  }

  @Override
  public CrewRepositoryImpl get() {
    // Every call resolves all four providers afresh and builds a new repository. The arguments
    // follow newInstance's order: logger, DAO, sync manager, client.
    return newInstance(loggerProvider.get(), crewDaoProvider.get(), syncManagerProvider.get(), gqlClientProvider.get());
  }

  public static CrewRepositoryImpl_Factory create(Provider<Logger> loggerProvider,
      Provider<CrewDao> crewDaoProvider, Provider<LastSyncManager> syncManagerProvider,
      Provider<SafeViewGraphQlClient> gqlClientProvider) {
    return new CrewRepositoryImpl_Factory(loggerProvider, crewDaoProvider, syncManagerProvider, gqlClientProvider);
  }

  // Skips the providers entirely and adds no checks of its own, so any null argument reaches the
  // repository constructor as it is.
  public static CrewRepositoryImpl newInstance(Logger logger, CrewDao crewDao,
      LastSyncManager syncManager, SafeViewGraphQlClient gqlClient) {
    return new CrewRepositoryImpl(logger, crewDao, syncManager, gqlClient);
  }
}
