/*
 * Builds DeleteInspectionInteractorImpl objects for Dagger from a single InspectionRepository2
 * provider. create wraps the provider, and each get resolves a repository and passes it to
 * newInstance. newInstance calls the constructor.
 */
package com.bradador.safeview.interactor.inspection;

import com.bradador.safeview.data.inspection.InspectionRepository2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteInspectionInteractorImpl_Factory implements Factory<DeleteInspectionInteractorImpl> {
  /**
   * This is resolved lazily, once per get call.
   */
  private final Provider<InspectionRepository2> inspectionRepositoryProvider;

  public DeleteInspectionInteractorImpl_Factory(
      Provider<InspectionRepository2> inspectionRepositoryProvider) {
    this.inspectionRepositoryProvider = inspectionRepositoryProvider;
  }

  @Override
  public DeleteInspectionInteractorImpl get() {
    // A new interactor each time; the factory keeps no reference to it.
    return newInstance(inspectionRepositoryProvider.get());
  }

  public static DeleteInspectionInteractorImpl_Factory create(
      Provider<InspectionRepository2> inspectionRepositoryProvider) {
    return new DeleteInspectionInteractorImpl_Factory(inspectionRepositoryProvider);
  }

  public static DeleteInspectionInteractorImpl newInstance(
      InspectionRepository2 inspectionRepository) {
    return new DeleteInspectionInteractorImpl(inspectionRepository);
  }
}
