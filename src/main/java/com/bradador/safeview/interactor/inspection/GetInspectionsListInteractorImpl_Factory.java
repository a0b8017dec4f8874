/*
 * Creates GetInspectionsListInteractorImpl objects for Dagger from a single InspectionRepository2
 * provider. create wraps the provider. Each get resolves a repository and passes it to
 * newInstance, which calls the constructor.
 */
package com.bradador.safeview.interactor.inspection;

import com.bradador.safeview.data.inspection.InspectionRepository2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetInspectionsListInteractorImpl_Factory implements Factory<GetInspectionsListInteractorImpl> {
  /**
   * This is held unresolved and read only inside get.
   */
  private final Provider<InspectionRepository2> inspectionRepositoryProvider;

  public GetInspectionsListInteractorImpl_Factory(
      Provider<InspectionRepository2> inspectionRepositoryProvider) {
    this.inspectionRepositoryProvider = inspectionRepositoryProvider;
  }

  @Override
  public GetInspectionsListInteractorImpl get() {
    // Each call returns a distinct interactor; nothing is memoized.
    return newInstance(inspectionRepositoryProvider.get());
  }

  public static GetInspectionsListInteractorImpl_Factory create(
      Provider<InspectionRepository2> inspectionRepositoryProvider) {
    return new GetInspectionsListInteractorImpl_Factory(inspectionRepositoryProvider);
  }

  public static GetInspectionsListInteractorImpl newInstance(
      InspectionRepository2 inspectionRepository) {
    return new GetInspectionsListInteractorImpl(inspectionRepository);
  }
}
