/*
 * Creates TemplateDao instances from a SafeViewDatabase provider and a CoroutineDispatcher
 * provider. Both are resolved only when get is invoked, and the DAO is constructed through
 * newInstance.
 */
package com.bradador.safeview.data.template;

import com.bradador.safeview.data.database.SafeViewDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TemplateDao_Factory implements Factory<TemplateDao> {
  private final Provider<SafeViewDatabase> dbProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public TemplateDao_Factory(Provider<SafeViewDatabase> dbProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.dbProvider = dbProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public TemplateDao get() {
    // No instance is cached. Two calls to get yield two distinct TemplateDao objects, each wired
    // to whatever the providers return at that moment.
    return newInstance(dbProvider.get(), ioDispatcherProvider.get());
  }

  public static TemplateDao_Factory create(Provider<SafeViewDatabase> dbProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new TemplateDao_Factory(dbProvider, ioDispatcherProvider);
  }

  public static TemplateDao newInstance(SafeViewDatabase db, CoroutineDispatcher ioDispatcher) {
    return new TemplateDao(db, ioDispatcher);
  }
}
