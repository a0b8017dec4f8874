/*
 * Builds DefectCodesInteractorImpl objects for Dagger from one DictionaryRepository provider. The
 * graph obtains this factory through create. Each get then resolves a repository and passes it to
 * newInstance, which runs the constructor.
 */
package com.bradador.safeview.interactor.dictionary;

import com.bradador.safeview.data.dictionary.DictionaryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefectCodesInteractorImpl_Factory implements Factory<DefectCodesInteractorImpl> {
  /**
   * The provider is kept rather than a repository, so resolution waits until get. Whether calls
   * share one repository depends on the provider's scope.
   */
  private final Provider<DictionaryRepository> dictionaryRepositoryProvider;

  public DefectCodesInteractorImpl_Factory(
      Provider<DictionaryRepository> dictionaryRepositoryProvider) {
    this.dictionaryRepositoryProvider = dictionaryRepositoryProvider;
  }

  @Override
  public DefectCodesInteractorImpl get() {
    // Each call builds a new interactor; this factory caches nothing.
    return newInstance(dictionaryRepositoryProvider.get());
  }

  public static DefectCodesInteractorImpl_Factory create(
      Provider<DictionaryRepository> dictionaryRepositoryProvider) {
    return new DefectCodesInteractorImpl_Factory(dictionaryRepositoryProvider);
  }

  public static DefectCodesInteractorImpl newInstance(DictionaryRepository dictionaryRepository) {
    return new DefectCodesInteractorImpl(dictionaryRepository);
  }
}
