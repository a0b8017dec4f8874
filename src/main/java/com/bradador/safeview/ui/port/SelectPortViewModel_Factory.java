/*
 * Builds SelectPortViewModel instances from a provider of the interactor that reads countries with
 * their ports and a provider of the one that syncs countries and ports. The constructor or create
 * keeps the providers; get resolves both and hands them to newInstance, which forwards them in the
 * same order to the view model constructor.
 */
package com.bradador.safeview.ui.port;

import com.bradador.safeview.interactor.country.GetCountriesWithPortsInteractor;
import com.bradador.safeview.interactor.country.SyncCountriesAndPortsInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectPortViewModel_Factory implements Factory<SelectPortViewModel> {
  private final Provider<GetCountriesWithPortsInteractor> getCountriesWithPortsProvider;

  private final Provider<SyncCountriesAndPortsInteractor> syncCountriesProvider;

  public SelectPortViewModel_Factory(
      Provider<GetCountriesWithPortsInteractor> getCountriesWithPortsProvider,
      Provider<SyncCountriesAndPortsInteractor> syncCountriesProvider) {
    this.getCountriesWithPortsProvider = getCountriesWithPortsProvider;
    this.syncCountriesProvider = syncCountriesProvider;
  }

  @Override
  public SelectPortViewModel get() {
    // Resolves the providers anew on each call and returns a new view model each time.
    return newInstance(getCountriesWithPortsProvider.get(), syncCountriesProvider.get());
  }

  public static SelectPortViewModel_Factory create(
      Provider<GetCountriesWithPortsInteractor> getCountriesWithPortsProvider,
      Provider<SyncCountriesAndPortsInteractor> syncCountriesProvider) {
    return new SelectPortViewModel_Factory(getCountriesWithPortsProvider, syncCountriesProvider);
  }

  public static SelectPortViewModel newInstance(GetCountriesWithPortsInteractor getCountriesWithPorts,
      SyncCountriesAndPortsInteractor syncCountries) {
    return new SelectPortViewModel(getCountriesWithPorts, syncCountries);
  }
}
