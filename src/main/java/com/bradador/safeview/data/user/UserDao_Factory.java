/*
 * Provides UserDao objects built from a SafeViewDatabase and a CoroutineDispatcher. Unlike the
 * other DAO factories here, the dispatcher is named backgroundDispatcher, though its type is the
 * same CoroutineDispatcher.
 */
package com.bradador.safeview.data.user;

import com.bradador.safeview.data.database.SafeViewDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UserDao_Factory implements Factory<UserDao> {
  private final Provider<SafeViewDatabase> dbProvider;

  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  public UserDao_Factory(Provider<SafeViewDatabase> dbProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    this.dbProvider = dbProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public UserDao get() {
    // Resolves the database first and the dispatcher second, then constructs a new UserDao.
    // Nothing is cached between calls.
    return newInstance(dbProvider.get(), backgroundDispatcherProvider.get());
  }

  public static UserDao_Factory create(Provider<SafeViewDatabase> dbProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    return new UserDao_Factory(dbProvider, backgroundDispatcherProvider);
  }

  public static UserDao newInstance(SafeViewDatabase db,
      CoroutineDispatcher backgroundDispatcher) {
    return new UserDao(db, backgroundDispatcher);
  }
}
