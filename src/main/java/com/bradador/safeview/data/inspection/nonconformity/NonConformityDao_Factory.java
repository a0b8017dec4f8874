/*
 * Supplies NonConformityDao instances to Dagger. The factory holds a database provider and a
 * dispatcher provider, and each get() resolves both and passes them to newInstance.
 */
package com.bradador.safeview.data.inspection.nonconformity;

import com.bradador.safeview.data.database.SafeViewDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class NonConformityDao_Factory implements Factory<NonConformityDao> {
  private final Provider<SafeViewDatabase> dbRefProvider;

  private final Provider<CoroutineDispatcher> dbDispatcherProvider;

  public NonConformityDao_Factory(Provider<SafeViewDatabase> dbRefProvider,
      Provider<CoroutineDispatcher> dbDispatcherProvider) {
    this.dbRefProvider = dbRefProvider;
    this.dbDispatcherProvider = dbDispatcherProvider;
  }

  @Override
  public NonConformityDao get() {
    // The database is resolved first and the dispatcher second, and a new DAO is built on every
    // call.
    return newInstance(dbRefProvider.get(), dbDispatcherProvider.get());
  }

  public static NonConformityDao_Factory create(Provider<SafeViewDatabase> dbRefProvider,
      Provider<CoroutineDispatcher> dbDispatcherProvider) {
    return new NonConformityDao_Factory(dbRefProvider, dbDispatcherProvider);
  }

  /**
   * Builds the DAO directly from a database and a dispatcher that are already resolved.
   */
  public static NonConformityDao newInstance(SafeViewDatabase dbRef,
      CoroutineDispatcher dbDispatcher) {
    return new NonConformityDao(dbRef, dbDispatcher);
  }
}
