/*
 * Supplies SyncCountriesAndPortsInteractorImpl objects for Dagger from a single PortRepository
 * provider held in a field.
 */
package com.bradador.safeview.interactor.country;

import com.bradador.safeview.data.port.PortRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncCountriesAndPortsInteractorImpl_Factory implements Factory<SyncCountriesAndPortsInteractorImpl> {
  private final Provider<PortRepository> portRepositoryProvider;

  public SyncCountriesAndPortsInteractorImpl_Factory(
      Provider<PortRepository> portRepositoryProvider) {
    this.portRepositoryProvider = portRepositoryProvider;
  }

  @Override
  public SyncCountriesAndPortsInteractorImpl get() {
    // The repository is fetched from the provider on each call, so every get() yields a distinct
    // interactor even when the provider hands back the same repository.
    return newInstance(portRepositoryProvider.get());
  }

  public static SyncCountriesAndPortsInteractorImpl_Factory create(
      Provider<PortRepository> portRepositoryProvider) {
    // Stores the provider without checking it, so a null provider only fails later, inside get().
    return new SyncCountriesAndPortsInteractorImpl_Factory(portRepositoryProvider);
  }

  public static SyncCountriesAndPortsInteractorImpl newInstance(PortRepository portRepository) {
    return new SyncCountriesAndPortsInteractorImpl(portRepository);
  }
}
