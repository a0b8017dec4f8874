/*
 * Supplies InspectionRepositoryImpl2 instances to Dagger as a Factory. Ten Providers are stored at
 * construction, and each get() call takes one value from every provider and passes them to
 * newInstance, which calls the repository constructor. Nothing is resolved while the factory is
 * built, so a failing provider only surfaces when get() runs. The static create and newInstance
 * methods let wiring code either build the factory from providers or build the repository straight
 * from dependencies it already holds.
 */
package com.bradador.safeview.data.inspection;

import com.bradador.safeview.core.data.file.AttachmentFileReader;
import com.bradador.safeview.data.crew.CrewDao;
import com.bradador.safeview.data.evidence.PhotoAttachmentDao;
import com.bradador.safeview.data.inspection.task.TaskDao;
import com.bradador.safeview.data.network.SafeViewGraphQlClient;
import com.bradador.safeview.data.network.file.FileService;
import com.bradador.safeview.data.template.TemplateDao;
import com.bradador.safeview.metrics.CoreMetrics;
import com.soywiz.klogger.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InspectionRepositoryImpl2_Factory implements Factory<InspectionRepositoryImpl2> {
  /**
   * Providers are kept unresolved, and get() is the only place here that calls them, once each per
   * call.
   */
  private final Provider<Logger> loggerProvider;

  private final Provider<CoreMetrics> metricsProvider;

  private final Provider<TemplateDao> templateDaoProvider;

  private final Provider<InspectionDao> inspectionDaoProvider;

  private final Provider<CrewDao> crewDaoProvider;

  private final Provider<TaskDao> taskDaoProvider;

  private final Provider<PhotoAttachmentDao> photoDaoProvider;

  private final Provider<FileService> fileServiceProvider;

  private final Provider<AttachmentFileReader> fileReaderProvider;

  private final Provider<SafeViewGraphQlClient> gqlClientProvider;

  public InspectionRepositoryImpl2_Factory(Provider<Logger> loggerProvider,
      Provider<CoreMetrics> metricsProvider, Provider<TemplateDao> templateDaoProvider,
      Provider<InspectionDao> inspectionDaoProvider, Provider<CrewDao> crewDaoProvider,
      Provider<TaskDao> taskDaoProvider, Provider<PhotoAttachmentDao> photoDaoProvider,
      Provider<FileService> fileServiceProvider,
      Provider<AttachmentFileReader> fileReaderProvider,
      Provider<SafeViewGraphQlClient> gqlClientProvider) {
    // These lines only assign fields and call no provider, so constructing the factory cannot fail
    // on a dependency.
    this.loggerProvider = loggerProvider;
    this.metricsProvider = metricsProvider;
    this.templateDaoProvider = templateDaoProvider;
    this.inspectionDaoProvider = inspectionDaoProvider;
    this.crewDaoProvider = crewDaoProvider;
    this.taskDaoProvider = taskDaoProvider;
    this.photoDaoProvider = photoDaoProvider;
    this.fileServiceProvider = fileServiceProvider;
    this.fileReaderProvider = fileReaderProvider;
    this.gqlClientProvider = gqlClientProvider;
  }

  @Override
  public InspectionRepositoryImpl2 get() {
    // Each call resolves all ten providers in the listed order, logger first and GraphQL client
    // last, and returns a new repository. Whether the dependencies themselves are shared depends
    // on what each provider returns.
    return newInstance(loggerProvider.get(), metricsProvider.get(), templateDaoProvider.get(), inspectionDaoProvider.get(), crewDaoProvider.get(), taskDaoProvider.get(), photoDaoProvider.get(), fileServiceProvider.get(), fileReaderProvider.get(), gqlClientProvider.get());
  }

  /**
   * Works the same as the constructor, and no provider is resolved until get() runs on the result.
   */
  public static InspectionRepositoryImpl2_Factory create(Provider<Logger> loggerProvider,
      Provider<CoreMetrics> metricsProvider, Provider<TemplateDao> templateDaoProvider,
      Provider<InspectionDao> inspectionDaoProvider, Provider<CrewDao> crewDaoProvider,
      Provider<TaskDao> taskDaoProvider, Provider<PhotoAttachmentDao> photoDaoProvider,
      Provider<FileService> fileServiceProvider,
      Provider<AttachmentFileReader> fileReaderProvider,
      Provider<SafeViewGraphQlClient> gqlClientProvider) {
    return new InspectionRepositoryImpl2_Factory(loggerProvider, metricsProvider, templateDaoProvider, inspectionDaoProvider, crewDaoProvider, taskDaoProvider, photoDaoProvider, fileServiceProvider, fileReaderProvider, gqlClientProvider);
  }

  /**
   * Forwards resolved dependencies in the same positional order to the repository constructor.
   * Adding or reordering a constructor parameter means updating this signature, get() and create
   * together.
   */
  public static InspectionRepositoryImpl2 newInstance(Logger logger, CoreMetrics metrics,
      TemplateDao templateDao, InspectionDao inspectionDao, CrewDao crewDao, TaskDao taskDao,
      PhotoAttachmentDao photoDao, FileService fileService,
      AttachmentFileReader fileReader, SafeViewGraphQlClient gqlClient) {
    return new InspectionRepositoryImpl2(logger, metrics, templateDao, inspectionDao, crewDao, taskDao, photoDao, fileService, fileReader, gqlClient);
  }
}
