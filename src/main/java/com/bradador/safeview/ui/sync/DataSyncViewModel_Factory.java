/*
 * Builds DataSyncViewModel instances from a user interactor provider and a WorkManagerHelper
 * provider. get resolves both and passes them through newInstance, user interactor first, to the
 * view model constructor; create is a static form of the constructor.
 */
package com.bradador.safeview.ui.sync;

import com.bradador.safeview.interactor.auth.GetUserInteractor;
import com.bradador.safeview.work.WorkManagerHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataSyncViewModel_Factory implements Factory<DataSyncViewModel> {
  private final Provider<GetUserInteractor> getUserProvider;

  private final Provider<WorkManagerHelper> workManagerHelperProvider;

  public DataSyncViewModel_Factory(Provider<GetUserInteractor> getUserProvider,
      Provider<WorkManagerHelper> workManagerHelperProvider) {
    this.getUserProvider = getUserProvider;
    this.workManagerHelperProvider = workManagerHelperProvider;
  }

  @Override
  public DataSyncViewModel get() {
    // Each call queries both providers again and returns a new view model, so this class shares
    // nothing between calls.
    return newInstance(getUserProvider.get(), workManagerHelperProvider.get());
  }

  public static DataSyncViewModel_Factory create(Provider<GetUserInteractor> getUserProvider,
      Provider<WorkManagerHelper> workManagerHelperProvider) {
    return new DataSyncViewModel_Factory(getUserProvider, workManagerHelperProvider);
  }

  public static DataSyncViewModel newInstance(GetUserInteractor getUser,
      WorkManagerHelper workManagerHelper) {
    return new DataSyncViewModel(getUser, workManagerHelper);
  }
}
