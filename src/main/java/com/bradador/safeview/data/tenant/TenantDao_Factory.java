/*
 * Supplies TenantDao to Dagger by pairing a SafeViewDatabase with a CoroutineDispatcher. The
 * factory stores only providers, so nothing is resolved until get runs.
 */
package com.bradador.safeview.data.tenant;

import com.bradador.safeview.data.database.SafeViewDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TenantDao_Factory implements Factory<TenantDao> {
  private final Provider<SafeViewDatabase> safeViewDatabaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public TenantDao_Factory(Provider<SafeViewDatabase> safeViewDatabaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.safeViewDatabaseProvider = safeViewDatabaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public TenantDao get() {
    // The database is resolved before the dispatcher, and a fresh TenantDao results from every
    // call.
    return newInstance(safeViewDatabaseProvider.get(), ioDispatcherProvider.get());
  }

  public static TenantDao_Factory create(
      Provider<SafeViewDatabase> safeViewDatabaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new TenantDao_Factory(safeViewDatabaseProvider, ioDispatcherProvider);
  }

  /**
   * Provides a direct construction path that bypasses providers. Get uses it, and any caller
   * already holding both dependencies can use it too.
   */
  public static TenantDao newInstance(SafeViewDatabase safeViewDatabase,
      CoroutineDispatcher ioDispatcher) {
    return new TenantDao(safeViewDatabase, ioDispatcher);
  }
}
