/*
 * Creates AnalyticsInteractor objects from a logger, the core metrics object and the user
 * repository. get() reads each provider once per call, and newInstance() runs the constructor.
 */
package com.bradador.safeview.interactor.analytics;

import com.bradador.safeview.data.user.UserRepository;
import com.bradador.safeview.metrics.CoreMetrics;
import com.soywiz.klogger.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsInteractor_Factory implements Factory<AnalyticsInteractor> {
  private final Provider<Logger> loggerProvider;

  private final Provider<CoreMetrics> coreMetricsProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public AnalyticsInteractor_Factory(Provider<Logger> loggerProvider,
      Provider<CoreMetrics> coreMetricsProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.loggerProvider = loggerProvider;
    this.coreMetricsProvider = coreMetricsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public AnalyticsInteractor get() {
    // Providers are read in the order logger, metrics, repository, matching the constructor; each
    // call constructs a fresh interactor.
    return newInstance(loggerProvider.get(), coreMetricsProvider.get(), userRepositoryProvider.get());
  }

  public static AnalyticsInteractor_Factory create(Provider<Logger> loggerProvider,
      Provider<CoreMetrics> coreMetricsProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new AnalyticsInteractor_Factory(loggerProvider, coreMetricsProvider, userRepositoryProvider);
  }

  public static AnalyticsInteractor newInstance(Logger logger, CoreMetrics coreMetrics,
      UserRepository userRepository) {
    // No null check is applied here, unlike the module-backed factories, because a direct
    // constructor call cannot return null.
    return new AnalyticsInteractor(logger, coreMetrics, userRepository);
  }
}
