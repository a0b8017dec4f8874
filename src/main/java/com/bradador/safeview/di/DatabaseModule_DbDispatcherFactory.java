/*
 * Dagger factory for the database coroutine dispatcher. Every get calls
 * DatabaseModule.dbDispatcher again, and checkNotNullFromProvides rejects a null. One shared
 * factory instance lives in InstanceHolder, created when create is first called.
 */
package com.bradador.safeview.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DatabaseModule_DbDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return dbDispatcher();
  }

  public static DatabaseModule_DbDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher dbDispatcher() {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.dbDispatcher());
  }

  private static final class InstanceHolder {
    private static final DatabaseModule_DbDispatcherFactory INSTANCE = new DatabaseModule_DbDispatcherFactory();
  }
}
