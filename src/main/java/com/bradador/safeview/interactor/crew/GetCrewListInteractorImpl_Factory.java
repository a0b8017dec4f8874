/*
 * Supplies GetCrewListInteractorImpl objects from two providers, one for InspectionRepository2 and
 * one for CrewRepository. Both are resolved each time get() runs and passed to the constructor
 * through newInstance.
 */
package com.bradador.safeview.interactor.crew;

import com.bradador.safeview.data.crew.CrewRepository;
import com.bradador.safeview.data.inspection.InspectionRepository2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCrewListInteractorImpl_Factory implements Factory<GetCrewListInteractorImpl> {
  private final Provider<InspectionRepository2> inspectionRepositoryProvider;

  private final Provider<CrewRepository> crewRepositoryProvider;

  public GetCrewListInteractorImpl_Factory(
      Provider<InspectionRepository2> inspectionRepositoryProvider,
      Provider<CrewRepository> crewRepositoryProvider) {
    this.inspectionRepositoryProvider = inspectionRepositoryProvider;
    this.crewRepositoryProvider = crewRepositoryProvider;
  }

  @Override
  public GetCrewListInteractorImpl get() {
    // Arguments are evaluated left to right, so the inspection provider is queried before the crew
    // provider on every call.
    return newInstance(inspectionRepositoryProvider.get(), crewRepositoryProvider.get());
  }

  public static GetCrewListInteractorImpl_Factory create(
      Provider<InspectionRepository2> inspectionRepositoryProvider,
      Provider<CrewRepository> crewRepositoryProvider) {
    return new GetCrewListInteractorImpl_Factory(inspectionRepositoryProvider, crewRepositoryProvider);
  }

  /**
   * Parameter order mirrors the constructor, with the inspection repository first and the crew
   * repository second. It is static so callers holding repositories they already have can build
   * the interactor without wrapping them in providers.
   */
  public static GetCrewListInteractorImpl newInstance(
      InspectionRepository2 inspectionRepository, CrewRepository crewRepository) {
    return new GetCrewListInteractorImpl(inspectionRepository, crewRepository);
  }
}
