/*
 * Lets Hilt's worker factory build UploadInspectionWorker from a context and WorkerParameters.
 */
package com.bradador.safeview.work;

import androidx.hilt.work.WorkerAssistedFactory;
import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface UploadInspectionWorker_AssistedFactory extends WorkerAssistedFactory<UploadInspectionWorker> {
}
