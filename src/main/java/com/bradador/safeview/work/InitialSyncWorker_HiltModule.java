/*
 * Puts InitialSyncWorker's assisted factory into the map of worker factories under the worker's
 * full class name. Hilt's worker factory looks the worker up by that name.
 */
package com.bradador.safeview.work;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
public interface InitialSyncWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.bradador.safeview.work.InitialSyncWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(InitialSyncWorker_AssistedFactory factory);
}
