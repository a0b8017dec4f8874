/*
 * Provides a PlatformFileHelper built from the Android Application by
 * DatabaseModule.provideFileReader(); get() fetches the Application from its provider and
 * delegates to that method.
 */
package com.bradador.safeview.di;

import android.app.Application;

import com.bradador.safeview.core.data.file.PlatformFileHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideFileReaderFactory implements Factory<PlatformFileHelper> {
  private final Provider<Application> applicationProvider;

  public DatabaseModule_ProvideFileReaderFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PlatformFileHelper get() {
    // The Application is fetched on each call, and the module method decides whether the helper is
    // new or reused.
    return provideFileReader(applicationProvider.get());
  }

  public static DatabaseModule_ProvideFileReaderFactory create(
      Provider<Application> applicationProvider) {
    return new DatabaseModule_ProvideFileReaderFactory(applicationProvider);
  }

  public static PlatformFileHelper provideFileReader(Application application) {
    // A null helper from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideFileReader(application));
  }
}
