/*
 * Supplies GetCountriesWithPortsInteractorImpl objects through Dagger's Factory interface, which
 * is itself a Provider. get() takes a PortRepository from the held provider and hands it to
 * newInstance, which runs the constructor.
 */
package com.bradador.safeview.interactor.country;

import com.bradador.safeview.data.port.PortRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCountriesWithPortsInteractorImpl_Factory implements Factory<GetCountriesWithPortsInteractorImpl> {
  private final Provider<PortRepository> portRepositoryProvider;

  public GetCountriesWithPortsInteractorImpl_Factory(
      Provider<PortRepository> portRepositoryProvider) {
    this.portRepositoryProvider = portRepositoryProvider;
  }

  @Override
  public GetCountriesWithPortsInteractorImpl get() {
    // Each call builds a new interactor, and nothing is cached at this level.
    return newInstance(portRepositoryProvider.get());
  }

  public static GetCountriesWithPortsInteractorImpl_Factory create(
      Provider<PortRepository> portRepositoryProvider) {
    return new GetCountriesWithPortsInteractorImpl_Factory(portRepositoryProvider);
  }

  public static GetCountriesWithPortsInteractorImpl newInstance(
      PortRepository portRepository) {
    return new GetCountriesWithPortsInteractorImpl(portRepository);
  }
}
