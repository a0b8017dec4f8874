/*
 * Builds UpdateInspectionFieldsInteractorImpl objects for Dagger from one InspectionRepository2
 * provider. create stores the provider, and each get resolves a repository and passes it to
 * newInstance. newInstance runs the constructor.
 */
package com.bradador.safeview.interactor.inspection;

import com.bradador.safeview.data.inspection.InspectionRepository2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateInspectionFieldsInteractorImpl_Factory implements Factory<UpdateInspectionFieldsInteractorImpl> {
  /**
   * This is resolved on demand in get rather than when the factory is built.
   */
  private final Provider<InspectionRepository2> inspectionRepositoryProvider;

  public UpdateInspectionFieldsInteractorImpl_Factory(
      Provider<InspectionRepository2> inspectionRepositoryProvider) {
    this.inspectionRepositoryProvider = inspectionRepositoryProvider;
  }

  @Override
  public UpdateInspectionFieldsInteractorImpl get() {
    // Every call produces a separate interactor with a newly obtained repository.
    return newInstance(inspectionRepositoryProvider.get());
  }

  public static UpdateInspectionFieldsInteractorImpl_Factory create(
      Provider<InspectionRepository2> inspectionRepositoryProvider) {
    return new UpdateInspectionFieldsInteractorImpl_Factory(inspectionRepositoryProvider);
  }

  public static UpdateInspectionFieldsInteractorImpl newInstance(
      InspectionRepository2 inspectionRepository) {
    return new UpdateInspectionFieldsInteractorImpl(inspectionRepository);
  }
}
