/*
 * Builds SyncVesselsInteractor objects from a VesselRepository fetched through the stored provider
 * on each get() call. The factory holds only that provider, so one factory can serve many
 * requests, each returning a separate interactor.
 */
package com.bradador.safeview.interactor.vessel;

import com.bradador.safeview.data.vessel.VesselRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncVesselsInteractor_Factory implements Factory<SyncVesselsInteractor> {
  private final Provider<VesselRepository> repositoryProvider;

  public SyncVesselsInteractor_Factory(Provider<VesselRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SyncVesselsInteractor get() {
    return newInstance(repositoryProvider.get());
  }

  public static SyncVesselsInteractor_Factory create(
      Provider<VesselRepository> repositoryProvider) {
    // create() and the public constructor do the same thing: both only keep the provider.
    return new SyncVesselsInteractor_Factory(repositoryProvider);
  }

  public static SyncVesselsInteractor newInstance(VesselRepository repository) {
    return new SyncVesselsInteractor(repository);
  }
}
