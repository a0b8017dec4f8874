/*
 * Builds DownloadInspectionInteractorImpl objects for Dagger from one InspectionRepository2
 * provider. create stores the provider. Each get resolves the repository at that moment and hands
 * it to newInstance, which constructs the interactor.
 */
package com.bradador.safeview.interactor.inspection;

import com.bradador.safeview.data.inspection.InspectionRepository2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadInspectionInteractorImpl_Factory implements Factory<DownloadInspectionInteractorImpl> {
  /**
   * Resolution waits until get, so this factory can be built before the repository exists.
   */
  private final Provider<InspectionRepository2> inspectionRepositoryProvider;

  public DownloadInspectionInteractorImpl_Factory(
      Provider<InspectionRepository2> inspectionRepositoryProvider) {
    this.inspectionRepositoryProvider = inspectionRepositoryProvider;
  }

  @Override
  public DownloadInspectionInteractorImpl get() {
    // The result is never cached here; it is a separate interactor per call.
    return newInstance(inspectionRepositoryProvider.get());
  }

  public static DownloadInspectionInteractorImpl_Factory create(
      Provider<InspectionRepository2> inspectionRepositoryProvider) {
    return new DownloadInspectionInteractorImpl_Factory(inspectionRepositoryProvider);
  }

  public static DownloadInspectionInteractorImpl newInstance(
      InspectionRepository2 inspectionRepository) {
    return new DownloadInspectionInteractorImpl(inspectionRepository);
  }
}
