/*
 * Builds GetChecklistSectionDetailsInteractorImpl objects from the same two dependencies as the
 * certificate section factory, a FormRepository2 and a TaskRepository. The providers are stored
 * unresolved and only queried inside get(), one value each per call, and each call produces a
 * separate interactor. newInstance() lets a caller that already holds both repositories skip the
 * providers.
 */
package com.bradador.safeview.interactor.section;

import com.bradador.safeview.data.form.FormRepository2;
import com.bradador.safeview.data.inspection.task.TaskRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetChecklistSectionDetailsInteractorImpl_Factory implements Factory<GetChecklistSectionDetailsInteractorImpl> {
  private final Provider<FormRepository2> formRepositoryProvider;

  private final Provider<TaskRepository> taskRepositoryProvider;

  public GetChecklistSectionDetailsInteractorImpl_Factory(
      Provider<FormRepository2> formRepositoryProvider,
      Provider<TaskRepository> taskRepositoryProvider) {
    this.formRepositoryProvider = formRepositoryProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
  }

  @Override
  public GetChecklistSectionDetailsInteractorImpl get() {
    // A provider that throws here stops the call before any interactor is constructed.
    return newInstance(formRepositoryProvider.get(), taskRepositoryProvider.get());
  }

  public static GetChecklistSectionDetailsInteractorImpl_Factory create(
      Provider<FormRepository2> formRepositoryProvider,
      Provider<TaskRepository> taskRepositoryProvider) {
    return new GetChecklistSectionDetailsInteractorImpl_Factory(formRepositoryProvider, taskRepositoryProvider);
  }

  public static GetChecklistSectionDetailsInteractorImpl newInstance(FormRepository2 formRepository,
      TaskRepository taskRepository) {
    return new GetChecklistSectionDetailsInteractorImpl(formRepository, taskRepository);
  }
}
