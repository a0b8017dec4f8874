/*
 * Supplies GetNonConformityEvidenceInteractorImpl objects from one NonConformityRepository
 * provider. get() resolves it, and newInstance runs the constructor.
 */
package com.bradador.safeview.interactor.defect;

import com.bradador.safeview.data.inspection.nonconformity.NonConformityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNonConformityEvidenceInteractorImpl_Factory implements Factory<GetNonConformityEvidenceInteractorImpl> {
  /**
   * Held as a provider rather than a repository, so resolution is deferred to each get() call.
   */
  private final Provider<NonConformityRepository> nonConformityRepositoryProvider;

  public GetNonConformityEvidenceInteractorImpl_Factory(
      Provider<NonConformityRepository> nonConformityRepositoryProvider) {
    this.nonConformityRepositoryProvider = nonConformityRepositoryProvider;
  }

  @Override
  public GetNonConformityEvidenceInteractorImpl get() {
    // There is no caching, so repeated calls yield distinct interactors, which may share a
    // repository if the provider returns one shared object.
    return newInstance(nonConformityRepositoryProvider.get());
  }

  public static GetNonConformityEvidenceInteractorImpl_Factory create(
      Provider<NonConformityRepository> nonConformityRepositoryProvider) {
    return new GetNonConformityEvidenceInteractorImpl_Factory(nonConformityRepositoryProvider);
  }

  public static GetNonConformityEvidenceInteractorImpl newInstance(
      NonConformityRepository nonConformityRepository) {
    return new GetNonConformityEvidenceInteractorImpl(nonConformityRepository);
  }
}
