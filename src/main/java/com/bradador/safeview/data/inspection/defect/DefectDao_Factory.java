/*
 * Supplies DefectDao instances to Dagger. The factory keeps a database provider and a coroutine
 * dispatcher provider, and each get() resolves both and builds a DefectDao through newInstance.
 */
package com.bradador.safeview.data.inspection.defect;

import com.bradador.safeview.data.database.SafeViewDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DefectDao_Factory implements Factory<DefectDao> {
  private final Provider<SafeViewDatabase> dbRefProvider;

  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  public DefectDao_Factory(Provider<SafeViewDatabase> dbRefProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    this.dbRefProvider = dbRefProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public DefectDao get() {
    // The database is resolved before the dispatcher on every call, and each call constructs a
    // separate DefectDao.
    return newInstance(dbRefProvider.get(), backgroundDispatcherProvider.get());
  }

  public static DefectDao_Factory create(Provider<SafeViewDatabase> dbRefProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    return new DefectDao_Factory(dbRefProvider, backgroundDispatcherProvider);
  }

  /**
   * Builds the DAO directly for callers that already hold the database and the dispatcher.
   */
  public static DefectDao newInstance(SafeViewDatabase dbRef,
      CoroutineDispatcher backgroundDispatcher) {
    return new DefectDao(dbRef, backgroundDispatcher);
  }
}
