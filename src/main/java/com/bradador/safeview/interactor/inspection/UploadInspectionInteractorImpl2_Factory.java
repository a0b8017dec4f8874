/*
 * Assembles UploadInspectionInteractorImpl2 objects for Dagger from four providers: a Logger, a
 * CoreMetrics, a UserRepository and an InspectionRepository2. create stores them. Each get
 * resolves all four in that order and passes them to newInstance, which calls the constructor with
 * the same positional order. The factory never caches a resolved dependency or a built interactor.
 */
package com.bradador.safeview.interactor.inspection;

import com.bradador.safeview.data.inspection.InspectionRepository2;
import com.bradador.safeview.data.user.UserRepository;
import com.bradador.safeview.metrics.CoreMetrics;
import com.soywiz.klogger.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadInspectionInteractorImpl2_Factory implements Factory<UploadInspectionInteractorImpl2> {
  /**
   * All four provider fields stay unresolved until get, so creating this factory triggers no
   * dependency construction.
   */
  private final Provider<Logger> loggerProvider;

  private final Provider<CoreMetrics> coreMetricsProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<InspectionRepository2> inspectionRepositoryProvider;

  public UploadInspectionInteractorImpl2_Factory(Provider<Logger> loggerProvider,
      Provider<CoreMetrics> coreMetricsProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<InspectionRepository2> inspectionRepositoryProvider) {
    this.loggerProvider = loggerProvider;
    this.coreMetricsProvider = coreMetricsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.inspectionRepositoryProvider = inspectionRepositoryProvider;
  }

  @Override
  public UploadInspectionInteractorImpl2 get() {
    // The arguments resolve left to right: logger, metrics, user repository, inspection
    // repository. Any change to the constructor's parameter order must be matched here and in
    // newInstance.
    return newInstance(loggerProvider.get(), coreMetricsProvider.get(), userRepositoryProvider.get(), inspectionRepositoryProvider.get());
  }

  public static UploadInspectionInteractorImpl2_Factory create(Provider<Logger> loggerProvider,
      Provider<CoreMetrics> coreMetricsProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<InspectionRepository2> inspectionRepositoryProvider) {
    return new UploadInspectionInteractorImpl2_Factory(loggerProvider, coreMetricsProvider, userRepositoryProvider, inspectionRepositoryProvider);
  }

  /**
   * This skips the providers entirely, so it also serves callers that already hold all four
   * collaborators.
   */
  public static UploadInspectionInteractorImpl2 newInstance(Logger logger,
      CoreMetrics coreMetrics, UserRepository userRepository,
      InspectionRepository2 inspectionRepository) {
    return new UploadInspectionInteractorImpl2(logger, coreMetrics, userRepository, inspectionRepository);
  }
}
