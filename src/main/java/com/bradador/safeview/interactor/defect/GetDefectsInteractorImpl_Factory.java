/*
 * Supplies GetDefectsInteractorImpl objects by asking a DefectRepository provider for a repository
 * and constructing the interactor around it.
 */
package com.bradador.safeview.interactor.defect;

import com.bradador.safeview.data.inspection.defect.DefectRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetDefectsInteractorImpl_Factory implements Factory<GetDefectsInteractorImpl> {
  private final Provider<DefectRepository> defectRepositoryProvider;

  public GetDefectsInteractorImpl_Factory(Provider<DefectRepository> defectRepositoryProvider) {
    this.defectRepositoryProvider = defectRepositoryProvider;
  }

  @Override
  public GetDefectsInteractorImpl get() {
    // Runs on each request and produces a separate interactor every time.
    return newInstance(defectRepositoryProvider.get());
  }

  /**
   * Wraps the provider without resolving it, so no repository is obtained until get() is called.
   */
  public static GetDefectsInteractorImpl_Factory create(
      Provider<DefectRepository> defectRepositoryProvider) {
    return new GetDefectsInteractorImpl_Factory(defectRepositoryProvider);
  }

  public static GetDefectsInteractorImpl newInstance(DefectRepository defectRepository) {
    return new GetDefectsInteractorImpl(defectRepository);
  }
}
