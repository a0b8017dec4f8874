/*
 * Produces LastSyncManagerImpl from a logger and a LastSyncDao. Both are obtained through
 * providers at the moment get is called.
 */
package com.bradador.safeview.data.syncmanager;

import com.soywiz.klogger.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LastSyncManagerImpl_Factory implements Factory<LastSyncManagerImpl> {
  private final Provider<Logger> loggerProvider;

  private final Provider<LastSyncDao> daoProvider;

  public LastSyncManagerImpl_Factory(Provider<Logger> loggerProvider,
      Provider<LastSyncDao> daoProvider) {
    this.loggerProvider = loggerProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public LastSyncManagerImpl get() {
    // The LastSyncDao is requested from its provider here rather than in the constructor. As a
    // result, creating the factory does not yet require the DAO or its own dependencies.
    return newInstance(loggerProvider.get(), daoProvider.get());
  }

  public static LastSyncManagerImpl_Factory create(Provider<Logger> loggerProvider,
      Provider<LastSyncDao> daoProvider) {
    return new LastSyncManagerImpl_Factory(loggerProvider, daoProvider);
  }

  public static LastSyncManagerImpl newInstance(Logger logger, LastSyncDao dao) {
    return new LastSyncManagerImpl(logger, dao);
  }
}
