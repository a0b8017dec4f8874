/*
 * Supplies GetNonConformityInteractorImpl objects that need a Logger, a NonConformityRepository
 * and a DefectRepository. The three providers are stored at construction and resolved together on
 * every get(). Their results go, in the same order, to newInstance and on to the constructor.
 */
package com.bradador.safeview.interactor.defect;

import com.bradador.safeview.data.inspection.defect.DefectRepository;
import com.bradador.safeview.data.inspection.nonconformity.NonConformityRepository;
import com.soywiz.klogger.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNonConformityInteractorImpl_Factory implements Factory<GetNonConformityInteractorImpl> {
  private final Provider<Logger> loggerProvider;

  private final Provider<NonConformityRepository> nonConformityRepositoryProvider;

  private final Provider<DefectRepository> defectRepositoryProvider;

  public GetNonConformityInteractorImpl_Factory(Provider<Logger> loggerProvider,
      Provider<NonConformityRepository> nonConformityRepositoryProvider,
      Provider<DefectRepository> defectRepositoryProvider) {
    this.loggerProvider = loggerProvider;
    this.nonConformityRepositoryProvider = nonConformityRepositoryProvider;
    this.defectRepositoryProvider = defectRepositoryProvider;
  }

  @Override
  public GetNonConformityInteractorImpl get() {
    // Resolution order is logger, then non-conformity repository, then defect repository. An
    // exception from an earlier provider means the later ones are never called.
    return newInstance(loggerProvider.get(), nonConformityRepositoryProvider.get(), defectRepositoryProvider.get());
  }

  public static GetNonConformityInteractorImpl_Factory create(Provider<Logger> loggerProvider,
      Provider<NonConformityRepository> nonConformityRepositoryProvider,
      Provider<DefectRepository> defectRepositoryProvider) {
    return new GetNonConformityInteractorImpl_Factory(loggerProvider, nonConformityRepositoryProvider, defectRepositoryProvider);
  }

  /**
   * Static and free of providers, so the interactor can be assembled from instances already in
   * hand. The argument order must match the constructor's.
   */
  public static GetNonConformityInteractorImpl newInstance(Logger logger,
      NonConformityRepository nonConformityRepository, DefectRepository defectRepository) {
    return new GetNonConformityInteractorImpl(logger, nonConformityRepository, defectRepository);
  }
}
