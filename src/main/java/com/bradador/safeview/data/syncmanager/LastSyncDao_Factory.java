/*
 * Constructs LastSyncDao objects from a SafeViewDatabase and a CoroutineDispatcher. It follows the
 * same create, get and newInstance pattern as the other DAO factories in this package tree.
 */
package com.bradador.safeview.data.syncmanager;

import com.bradador.safeview.data.database.SafeViewDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LastSyncDao_Factory implements Factory<LastSyncDao> {
  private final Provider<SafeViewDatabase> safeViewDatabaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public LastSyncDao_Factory(Provider<SafeViewDatabase> safeViewDatabaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.safeViewDatabaseProvider = safeViewDatabaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public LastSyncDao get() {
    // Each call resolves both providers anew. Whether they hand back the same database or
    // dispatcher object each time depends on how those providers are bound, but the LastSyncDao
    // itself is always newly constructed here.
    return newInstance(safeViewDatabaseProvider.get(), ioDispatcherProvider.get());
  }

  public static LastSyncDao_Factory create(
      Provider<SafeViewDatabase> safeViewDatabaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new LastSyncDao_Factory(safeViewDatabaseProvider, ioDispatcherProvider);
  }

  public static LastSyncDao newInstance(SafeViewDatabase safeViewDatabase,
      CoroutineDispatcher ioDispatcher) {
    return new LastSyncDao(safeViewDatabase, ioDispatcher);
  }
}
