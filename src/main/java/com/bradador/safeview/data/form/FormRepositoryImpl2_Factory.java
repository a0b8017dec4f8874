/*
 * Builds FormRepositoryImpl2 objects from a logger and an InspectionDao from the inspection
 * package. Both providers are read each time get() runs, and newInstance performs the
 * construction.
 */
package com.bradador.safeview.data.form;

import com.bradador.safeview.data.inspection.InspectionDao;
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
public final class FormRepositoryImpl2_Factory implements Factory<FormRepositoryImpl2> {
  private final Provider<Logger> loggerProvider;

  // The DAO comes from the inspection package rather than this one, so this repository depends on
  // that package's data access.
  private final Provider<InspectionDao> inspectionDaoProvider;

  public FormRepositoryImpl2_Factory(Provider<Logger> loggerProvider,
      Provider<InspectionDao> inspectionDaoProvider) {
    this.loggerProvider = loggerProvider;
    this.inspectionDaoProvider = inspectionDaoProvider;
  }

  @Override
  public FormRepositoryImpl2 get() {
    // Reads the logger, then the DAO, and returns a new repository on every call.
    return newInstance(loggerProvider.get(), inspectionDaoProvider.get());
  }

  public static FormRepositoryImpl2_Factory create(Provider<Logger> loggerProvider,
      Provider<InspectionDao> inspectionDaoProvider) {
    return new FormRepositoryImpl2_Factory(loggerProvider, inspectionDaoProvider);
  }

  // Direct construction from existing objects, with no lookup or checks.
  public static FormRepositoryImpl2 newInstance(Logger logger, InspectionDao inspectionDao) {
    return new FormRepositoryImpl2(logger, inspectionDao);
  }
}
