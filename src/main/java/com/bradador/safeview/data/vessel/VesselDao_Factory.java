/*
 * Builds VesselDao objects for Dagger: the factory keeps providers for the database and the I/O
 * coroutine dispatcher, and get() takes one value from each and hands both to the VesselDao
 * constructor through newInstance().
 */
package com.bradador.safeview.data.vessel;

import com.bradador.safeview.data.database.SafeViewDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class VesselDao_Factory implements Factory<VesselDao> {
  private final Provider<SafeViewDatabase> safeViewDatabaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public VesselDao_Factory(Provider<SafeViewDatabase> safeViewDatabaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.safeViewDatabaseProvider = safeViewDatabaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public VesselDao get() {
    // Every call asks both providers again and constructs a new VesselDao, so whether the database
    // or dispatcher is shared between DAOs depends on how those providers are scoped.
    return newInstance(safeViewDatabaseProvider.get(), ioDispatcherProvider.get());
  }

  public static VesselDao_Factory create(Provider<SafeViewDatabase> safeViewDatabaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new VesselDao_Factory(safeViewDatabaseProvider, ioDispatcherProvider);
  }

  public static VesselDao newInstance(SafeViewDatabase safeViewDatabase,
      CoroutineDispatcher ioDispatcher) {
    return new VesselDao(safeViewDatabase, ioDispatcher);
  }
}
