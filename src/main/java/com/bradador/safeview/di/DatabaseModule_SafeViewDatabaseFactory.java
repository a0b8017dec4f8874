/*
 * Dagger factory that builds SafeViewDatabase from the Application. get pulls the application from
 * its provider and passes it to DatabaseModule.safeViewDatabase, whose result must be non-null.
 * This factory holds a provider, unlike the argument-free factories, so create returns a new
 * factory on each call.
 */
package com.bradador.safeview.di;

import android.app.Application;

import com.bradador.safeview.data.database.SafeViewDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_SafeViewDatabaseFactory implements Factory<SafeViewDatabase> {
  private final Provider<Application> applicationProvider;

  public DatabaseModule_SafeViewDatabaseFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SafeViewDatabase get() {
    return safeViewDatabase(applicationProvider.get());
  }

  public static DatabaseModule_SafeViewDatabaseFactory create(
      Provider<Application> applicationProvider) {
    return new DatabaseModule_SafeViewDatabaseFactory(applicationProvider);
  }

  public static SafeViewDatabase safeViewDatabase(Application application) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.safeViewDatabase(application));
  }
}
