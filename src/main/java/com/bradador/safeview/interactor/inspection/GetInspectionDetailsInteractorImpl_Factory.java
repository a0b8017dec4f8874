/*
 * Constructs GetInspectionDetailsInteractorImpl objects for Dagger from an InspectionRepository2
 * provider and a FormRepository2 provider. create records both providers. Each get resolves the
 * inspection repository first and the form repository second, then calls newInstance, whose
 * parameters follow that same order.
 */
package com.bradador.safeview.interactor.inspection;

import com.bradador.safeview.data.form.FormRepository2;
import com.bradador.safeview.data.inspection.InspectionRepository2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetInspectionDetailsInteractorImpl_Factory implements Factory<GetInspectionDetailsInteractorImpl> {
  private final Provider<InspectionRepository2> inspectionRepositoryProvider;

  /**
   * This is resolved only when get assembles an interactor, never during construction of the
   * factory.
   */
  private final Provider<FormRepository2> formRepositoryProvider;

  public GetInspectionDetailsInteractorImpl_Factory(
      Provider<InspectionRepository2> inspectionRepositoryProvider,
      Provider<FormRepository2> formRepositoryProvider) {
    this.inspectionRepositoryProvider = inspectionRepositoryProvider;
    this.formRepositoryProvider = formRepositoryProvider;
  }

  @Override
  public GetInspectionDetailsInteractorImpl get() {
    // Left-to-right evaluation resolves the inspection repository before the form repository. Each
    // call yields a new interactor.
    return newInstance(inspectionRepositoryProvider.get(), formRepositoryProvider.get());
  }

  public static GetInspectionDetailsInteractorImpl_Factory create(
      Provider<InspectionRepository2> inspectionRepositoryProvider,
      Provider<FormRepository2> formRepositoryProvider) {
    return new GetInspectionDetailsInteractorImpl_Factory(inspectionRepositoryProvider, formRepositoryProvider);
  }

  public static GetInspectionDetailsInteractorImpl newInstance(
      InspectionRepository2 inspectionRepository, FormRepository2 formRepository) {
    return new GetInspectionDetailsInteractorImpl(inspectionRepository, formRepository);
  }
}
