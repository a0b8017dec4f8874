/*
 * Builds CrewDao objects from a SafeViewDatabase and a CoroutineDispatcher. The factory stores one
 * provider for each and reads both only inside get(). It then passes them to the static
 * newInstance, which callers can also use directly when both values are already at hand.
 */
package com.bradador.safeview.data.crew;

import com.bradador.safeview.data.database.SafeViewDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CrewDao_Factory implements Factory<CrewDao> {
  private final Provider<SafeViewDatabase> dbRefProvider;

  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  public CrewDao_Factory(Provider<SafeViewDatabase> dbRefProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    this.dbRefProvider = dbRefProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public CrewDao get() {
    // Java evaluates the arguments left to right, so the database is requested before the
    // dispatcher. Nothing is cached, so each call constructs a separate CrewDao.
    return newInstance(dbRefProvider.get(), backgroundDispatcherProvider.get());
  }

  public static CrewDao_Factory create(Provider<SafeViewDatabase> dbRefProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    return new CrewDao_Factory(dbRefProvider, backgroundDispatcherProvider);
  }

  public static CrewDao newInstance(SafeViewDatabase dbRef,
      CoroutineDispatcher backgroundDispatcher) {
    return new CrewDao(dbRef, backgroundDispatcher);
  }
}
