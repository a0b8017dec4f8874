/*
 * Builds GetInspectionGeneralTaskInteractorImpl objects for Dagger from one InspectionRepository2
 * provider. create stores the provider, and each get resolves the repository and forwards it to
 * newInstance. newInstance runs the constructor.
 */
package com.bradador.safeview.interactor.inspection;

import com.bradador.safeview.data.inspection.InspectionRepository2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetInspectionGeneralTaskInteractorImpl_Factory implements Factory<GetInspectionGeneralTaskInteractorImpl> {
  /**
   * This is consulted on every get, so the provider's own scope decides whether the repository is
   * shared.
   */
  private final Provider<InspectionRepository2> inspectionRepository2Provider;

  public GetInspectionGeneralTaskInteractorImpl_Factory(
      Provider<InspectionRepository2> inspectionRepository2Provider) {
    this.inspectionRepository2Provider = inspectionRepository2Provider;
  }

  @Override
  public GetInspectionGeneralTaskInteractorImpl get() {
    // Produces a new interactor per call with a newly resolved repository.
    return newInstance(inspectionRepository2Provider.get());
  }

  public static GetInspectionGeneralTaskInteractorImpl_Factory create(
      Provider<InspectionRepository2> inspectionRepository2Provider) {
    return new GetInspectionGeneralTaskInteractorImpl_Factory(inspectionRepository2Provider);
  }

  public static GetInspectionGeneralTaskInteractorImpl newInstance(
      InspectionRepository2 inspectionRepository2) {
    return new GetInspectionGeneralTaskInteractorImpl(inspectionRepository2);
  }
}
