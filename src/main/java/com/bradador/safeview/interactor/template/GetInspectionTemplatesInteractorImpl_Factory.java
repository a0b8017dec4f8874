/*
 * Creates GetInspectionTemplatesInteractorImpl objects, each given the
 * InspectionTemplateRepository2 that the held provider returns when get() is invoked. The factory
 * keeps the provider instead of resolving it in the constructor, so the repository is looked up
 * only when an interactor is actually requested.
 */
package com.bradador.safeview.interactor.template;

import com.bradador.safeview.data.template.InspectionTemplateRepository2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetInspectionTemplatesInteractorImpl_Factory implements Factory<GetInspectionTemplatesInteractorImpl> {
  private final Provider<InspectionTemplateRepository2> templateRepositoryProvider;

  public GetInspectionTemplatesInteractorImpl_Factory(
      Provider<InspectionTemplateRepository2> templateRepositoryProvider) {
    this.templateRepositoryProvider = templateRepositoryProvider;
  }

  @Override
  public GetInspectionTemplatesInteractorImpl get() {
    // A fresh interactor is returned per call, and nothing is cached in this factory.
    return newInstance(templateRepositoryProvider.get());
  }

  public static GetInspectionTemplatesInteractorImpl_Factory create(
      Provider<InspectionTemplateRepository2> templateRepositoryProvider) {
    return new GetInspectionTemplatesInteractorImpl_Factory(templateRepositoryProvider);
  }

  public static GetInspectionTemplatesInteractorImpl newInstance(
      InspectionTemplateRepository2 templateRepository) {
    return new GetInspectionTemplatesInteractorImpl(templateRepository);
  }
}
