/*
 * Supplies NonConformityRepositoryImpl instances to Dagger from a logger provider and a
 * NonConformityDao provider. get() resolves both and builds the repository through newInstance.
 */
package com.bradador.safeview.data.inspection.nonconformity;

import com.soywiz.klogger.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NonConformityRepositoryImpl_Factory implements Factory<NonConformityRepositoryImpl> {
  private final Provider<Logger> loggerProvider;

  private final Provider<NonConformityDao> nonConformityDaoProvider;

  /**
   * Only stores the two providers, and resolving them waits until get() is called.
   */
  public NonConformityRepositoryImpl_Factory(Provider<Logger> loggerProvider,
      Provider<NonConformityDao> nonConformityDaoProvider) {
    this.loggerProvider = loggerProvider;
    this.nonConformityDaoProvider = nonConformityDaoProvider;
  }

  @Override
  public NonConformityRepositoryImpl get() {
    // The logger is resolved before the DAO, and each call returns a new repository instance.
    return newInstance(loggerProvider.get(), nonConformityDaoProvider.get());
  }

  public static NonConformityRepositoryImpl_Factory create(Provider<Logger> loggerProvider,
      Provider<NonConformityDao> nonConformityDaoProvider) {
    return new NonConformityRepositoryImpl_Factory(loggerProvider, nonConformityDaoProvider);
  }

  public static NonConformityRepositoryImpl newInstance(Logger logger,
      NonConformityDao nonConformityDao) {
    // Builds the repository directly for callers that already hold a logger and a DAO.
    return new NonConformityRepositoryImpl(logger, nonConformityDao);
  }
}
