/*
 * Wires InspectionTemplateRepositoryImpl2 into Dagger from five dependencies: a logger, a
 * TemplateDao, an InspectionDao, a LastSyncManager and a SafeViewGraphQlClient. Each is held as a
 * provider and resolved only when get runs. Get then delegates to newInstance, so the constructor
 * argument order is defined in one place. The static create method builds the factory, and
 * newInstance lets code that already holds the five objects build the repository without
 * providers.
 */
package com.bradador.safeview.data.template;

import com.bradador.safeview.data.inspection.InspectionDao;
import com.bradador.safeview.data.network.SafeViewGraphQlClient;
import com.bradador.safeview.data.syncmanager.LastSyncManager;
import com.soywiz.klogger.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InspectionTemplateRepositoryImpl2_Factory implements Factory<InspectionTemplateRepositoryImpl2> {
  private final Provider<Logger> loggerProvider;

  private final Provider<TemplateDao> templateDaoProvider;

  private final Provider<InspectionDao> inspectionDaoProvider;

  private final Provider<LastSyncManager> lastSyncManagerProvider;

  private final Provider<SafeViewGraphQlClient> gqlClientProvider;

  /**
   * The five providers must arrive in exactly this order. Their generic types are all distinct, so
   * swapping any two is a compile error rather than a silent mix-up.
   */
  public InspectionTemplateRepositoryImpl2_Factory(Provider<Logger> loggerProvider,
      Provider<TemplateDao> templateDaoProvider, Provider<InspectionDao> inspectionDaoProvider,
      Provider<LastSyncManager> lastSyncManagerProvider,
      Provider<SafeViewGraphQlClient> gqlClientProvider) {
    this.loggerProvider = loggerProvider;
    this.templateDaoProvider = templateDaoProvider;
    this.inspectionDaoProvider = inspectionDaoProvider;
    this.lastSyncManagerProvider = lastSyncManagerProvider;
    this.gqlClientProvider = gqlClientProvider;
  }

  @Override
  public InspectionTemplateRepositoryImpl2 get() {
    // Every call builds a new repository. Providers are queried left to right, so the logger is
    // resolved first and the GraphQL client last.
    return newInstance(loggerProvider.get(), templateDaoProvider.get(), inspectionDaoProvider.get(), lastSyncManagerProvider.get(), gqlClientProvider.get());
  }

  public static InspectionTemplateRepositoryImpl2_Factory create(Provider<Logger> loggerProvider,
      Provider<TemplateDao> templateDaoProvider, Provider<InspectionDao> inspectionDaoProvider,
      Provider<LastSyncManager> lastSyncManagerProvider,
      Provider<SafeViewGraphQlClient> gqlClientProvider) {
    return new InspectionTemplateRepositoryImpl2_Factory(loggerProvider, templateDaoProvider, inspectionDaoProvider, lastSyncManagerProvider, gqlClientProvider);
  }

  public static InspectionTemplateRepositoryImpl2 newInstance(Logger logger,
      TemplateDao templateDao, InspectionDao inspectionDao, LastSyncManager lastSyncManager,
      SafeViewGraphQlClient gqlClient) {
    return new InspectionTemplateRepositoryImpl2(logger, templateDao, inspectionDao, lastSyncManager, gqlClient);
  }
}
