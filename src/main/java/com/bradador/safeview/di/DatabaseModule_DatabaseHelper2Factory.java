/*
 * Supplies the InspectionDao by passing the SafeViewDatabase and a CoroutineDispatcher to
 * DatabaseModule.databaseHelper2(). The static databaseHelper2() is the single construction path,
 * and get() calls it after resolving both providers.
 */
package com.bradador.safeview.di;

import com.bradador.safeview.data.database.SafeViewDatabase;
import com.bradador.safeview.data.inspection.InspectionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DatabaseModule_DatabaseHelper2Factory implements Factory<InspectionDao> {
  private final Provider<SafeViewDatabase> safeViewDatabaseProvider;

  /**
   * Dispatcher handed on to the DAO; which dispatcher arrives is decided by the binding that feeds
   * this provider.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public DatabaseModule_DatabaseHelper2Factory(
      Provider<SafeViewDatabase> safeViewDatabaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.safeViewDatabaseProvider = safeViewDatabaseProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public InspectionDao get() {
    return databaseHelper2(safeViewDatabaseProvider.get(), dispatcherProvider.get());
  }

  public static DatabaseModule_DatabaseHelper2Factory create(
      Provider<SafeViewDatabase> safeViewDatabaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new DatabaseModule_DatabaseHelper2Factory(safeViewDatabaseProvider, dispatcherProvider);
  }

  public static InspectionDao databaseHelper2(SafeViewDatabase safeViewDatabase,
      CoroutineDispatcher dispatcher) {
    // The module result is checked and a NullPointerException is thrown if it is null, so code
    // that receives an InspectionDao can rely on a non-null value.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.databaseHelper2(safeViewDatabase, dispatcher));
  }
}
