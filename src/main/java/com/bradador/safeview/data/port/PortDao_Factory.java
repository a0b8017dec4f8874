/*
 * Builds PortDao instances for Dagger from a SafeViewDatabase provider and a CoroutineDispatcher
 * provider. Callers obtain the factory through create. Each get call resolves both providers and
 * hands the values to newInstance, which runs the PortDao constructor.
 */
package com.bradador.safeview.data.port;

import com.bradador.safeview.data.database.SafeViewDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PortDao_Factory implements Factory<PortDao> {
  private final Provider<SafeViewDatabase> dbProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public PortDao_Factory(Provider<SafeViewDatabase> dbProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.dbProvider = dbProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public PortDao get() {
    // Fetches values from both providers on every call, so each get returns a newly constructed
    // PortDao.
    return newInstance(dbProvider.get(), ioDispatcherProvider.get());
  }

  public static PortDao_Factory create(Provider<SafeViewDatabase> dbProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new PortDao_Factory(dbProvider, ioDispatcherProvider);
  }

  public static PortDao newInstance(SafeViewDatabase db, CoroutineDispatcher ioDispatcher) {
    return new PortDao(db, ioDispatcher);
  }
}
