/*
 * Creates GetVesselsInteractor objects, each wired to the VesselRepository that the held provider
 * returns when get() runs. newInstance() is the only place the interactor is constructed.
 */
package com.bradador.safeview.interactor.vessel;

import com.bradador.safeview.data.vessel.VesselRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetVesselsInteractor_Factory implements Factory<GetVesselsInteractor> {
  private final Provider<VesselRepository> vesselRepositoryProvider;

  public GetVesselsInteractor_Factory(Provider<VesselRepository> vesselRepositoryProvider) {
    this.vesselRepositoryProvider = vesselRepositoryProvider;
  }

  @Override
  public GetVesselsInteractor get() {
    // Resolving the provider here rather than in the constructor delays the repository lookup
    // until an interactor is requested.
    return newInstance(vesselRepositoryProvider.get());
  }

  public static GetVesselsInteractor_Factory create(
      Provider<VesselRepository> vesselRepositoryProvider) {
    return new GetVesselsInteractor_Factory(vesselRepositoryProvider);
  }

  public static GetVesselsInteractor newInstance(VesselRepository vesselRepository) {
    return new GetVesselsInteractor(vesselRepository);
  }
}
