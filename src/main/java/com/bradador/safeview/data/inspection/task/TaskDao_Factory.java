/*
 * Supplies TaskDao instances to Dagger. The factory keeps a database provider and a dispatcher
 * provider, and each get() resolves both and builds a new TaskDao through newInstance.
 */
package com.bradador.safeview.data.inspection.task;

import com.bradador.safeview.data.database.SafeViewDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TaskDao_Factory implements Factory<TaskDao> {
  private final Provider<SafeViewDatabase> dbRefProvider;

  private final Provider<CoroutineDispatcher> dbDispatcherProvider;

  public TaskDao_Factory(Provider<SafeViewDatabase> dbRefProvider,
      Provider<CoroutineDispatcher> dbDispatcherProvider) {
    this.dbRefProvider = dbRefProvider;
    this.dbDispatcherProvider = dbDispatcherProvider;
  }

  @Override
  public TaskDao get() {
    // Resolves the database and then the dispatcher, and returns a separate TaskDao on every call.
    return newInstance(dbRefProvider.get(), dbDispatcherProvider.get());
  }

  public static TaskDao_Factory create(Provider<SafeViewDatabase> dbRefProvider,
      Provider<CoroutineDispatcher> dbDispatcherProvider) {
    return new TaskDao_Factory(dbRefProvider, dbDispatcherProvider);
  }

  /**
   * Builds the DAO directly for callers that already hold both dependencies.
   */
  public static TaskDao newInstance(SafeViewDatabase dbRef, CoroutineDispatcher dbDispatcher) {
    return new TaskDao(dbRef, dbDispatcher);
  }
}
