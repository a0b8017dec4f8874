/*
 * Produces DictionaryDao objects from a SafeViewDatabase and a CoroutineDispatcher. Both are read
 * from their providers each time get() runs and are passed to newInstance, which constructs the
 * DAO.
 */
package com.bradador.safeview.data.dictionary;

import com.bradador.safeview.data.database.SafeViewDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DictionaryDao_Factory implements Factory<DictionaryDao> {
  private final Provider<SafeViewDatabase> dbRefProvider;

  private final Provider<CoroutineDispatcher> dbDispatcherProvider;

  public DictionaryDao_Factory(Provider<SafeViewDatabase> dbRefProvider,
      Provider<CoroutineDispatcher> dbDispatcherProvider) {
    this.dbRefProvider = dbRefProvider;
    this.dbDispatcherProvider = dbDispatcherProvider;
  }

  @Override
  public DictionaryDao get() {
    // No instance is cached here: every call reads both providers again and returns a new
    // DictionaryDao.
    return newInstance(dbRefProvider.get(), dbDispatcherProvider.get());
  }

  public static DictionaryDao_Factory create(Provider<SafeViewDatabase> dbRefProvider,
      Provider<CoroutineDispatcher> dbDispatcherProvider) {
    return new DictionaryDao_Factory(dbRefProvider, dbDispatcherProvider);
  }

  // Static path that needs no providers. It takes the database and dispatcher directly, in
  // constructor order.
  public static DictionaryDao newInstance(SafeViewDatabase dbRef,
      CoroutineDispatcher dbDispatcher) {
    return new DictionaryDao(dbRef, dbDispatcher);
  }
}
