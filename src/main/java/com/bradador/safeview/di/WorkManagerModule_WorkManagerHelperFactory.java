/*
 * Dagger factory behind WorkManagerModule. Each get fetches the Application from its provider and
 * calls the module, so with no scope every request yields a new WorkManagerHelper. The module's
 * result must be non-null, and create builds a fresh factory on each call because the factory
 * holds a provider.
 */
package com.bradador.safeview.di;

import android.app.Application;

import com.bradador.safeview.work.WorkManagerHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkManagerModule_WorkManagerHelperFactory implements Factory<WorkManagerHelper> {
  private final Provider<Application> applicationProvider;

  public WorkManagerModule_WorkManagerHelperFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WorkManagerHelper get() {
    return workManagerHelper(applicationProvider.get());
  }

  public static WorkManagerModule_WorkManagerHelperFactory create(
      Provider<Application> applicationProvider) {
    return new WorkManagerModule_WorkManagerHelperFactory(applicationProvider);
  }

  public static WorkManagerHelper workManagerHelper(Application application) {
    return Preconditions.checkNotNullFromProvides(WorkManagerModule.INSTANCE.workManagerHelper(application));
  }
}
