/*
 * Creates GetNonConformityCausesInteractorImpl objects for Dagger from a single
 * DictionaryRepository provider. create wraps the provider, and each get resolves the repository
 * and forwards it to newInstance, which calls the constructor. Code that already holds a
 * repository can call newInstance directly.
 */
package com.bradador.safeview.interactor.dictionary;

import com.bradador.safeview.data.dictionary.DictionaryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNonConformityCausesInteractorImpl_Factory implements Factory<GetNonConformityCausesInteractorImpl> {
  /**
   * This is resolved on every get, not once at construction.
   */
  private final Provider<DictionaryRepository> dictionaryRepositoryProvider;

  public GetNonConformityCausesInteractorImpl_Factory(
      Provider<DictionaryRepository> dictionaryRepositoryProvider) {
    this.dictionaryRepositoryProvider = dictionaryRepositoryProvider;
  }

  @Override
  public GetNonConformityCausesInteractorImpl get() {
    // Produces a new interactor per call.
    return newInstance(dictionaryRepositoryProvider.get());
  }

  public static GetNonConformityCausesInteractorImpl_Factory create(
      Provider<DictionaryRepository> dictionaryRepositoryProvider) {
    return new GetNonConformityCausesInteractorImpl_Factory(dictionaryRepositoryProvider);
  }

  public static GetNonConformityCausesInteractorImpl newInstance(
      DictionaryRepository dictionaryRepository) {
    return new GetNonConformityCausesInteractorImpl(dictionaryRepository);
  }
}
