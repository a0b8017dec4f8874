/*
 * Assembles ChecklistTaskFieldActionInteractorImpl from a klogger Logger and three other
 * interactors: UpdateChecklistTaskInteractor2 for editing the task, EditDefectInteractor, and
 * DownloadPhotoAttachmentInteractor. Unlike the repository-based factories around it, this one
 * depends on other interactor abstractions, so building one action interactor may in turn trigger
 * construction of the others through their providers. Providers are stored unresolved and all four
 * are queried on each get().
 */
package com.bradador.safeview.interactor.task.checklist;

import com.bradador.safeview.interactor.defect.EditDefectInteractor;
import com.bradador.safeview.interactor.evidence.DownloadPhotoAttachmentInteractor;
import com.soywiz.klogger.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChecklistTaskFieldActionInteractorImpl_Factory implements Factory<ChecklistTaskFieldActionInteractorImpl> {
  private final Provider<Logger> loggerProvider;

  private final Provider<UpdateChecklistTaskInteractor2> editTaskProvider;

  private final Provider<EditDefectInteractor> editDefectProvider;

  private final Provider<DownloadPhotoAttachmentInteractor> downloadPhotoProvider;

  public ChecklistTaskFieldActionInteractorImpl_Factory(Provider<Logger> loggerProvider,
      Provider<UpdateChecklistTaskInteractor2> editTaskProvider,
      Provider<EditDefectInteractor> editDefectProvider,
      Provider<DownloadPhotoAttachmentInteractor> downloadPhotoProvider) {
    this.loggerProvider = loggerProvider;
    this.editTaskProvider = editTaskProvider;
    this.editDefectProvider = editDefectProvider;
    this.downloadPhotoProvider = downloadPhotoProvider;
  }

  @Override
  public ChecklistTaskFieldActionInteractorImpl get() {
    // All four providers are called per request, so an interactor whose provider is unscoped is
    // built again for every new ChecklistTaskFieldActionInteractorImpl.
    return newInstance(loggerProvider.get(), editTaskProvider.get(), editDefectProvider.get(), downloadPhotoProvider.get());
  }

  public static ChecklistTaskFieldActionInteractorImpl_Factory create(
      Provider<Logger> loggerProvider,
      Provider<UpdateChecklistTaskInteractor2> editTaskProvider,
      Provider<EditDefectInteractor> editDefectProvider,
      Provider<DownloadPhotoAttachmentInteractor> downloadPhotoProvider) {
    return new ChecklistTaskFieldActionInteractorImpl_Factory(loggerProvider, editTaskProvider, editDefectProvider, downloadPhotoProvider);
  }

  /**
   * Parameter order is logger, task editor, defect editor, photo downloader; the providers' field
   * names differ from these parameter names, but the types line up one to one.
   */
  public static ChecklistTaskFieldActionInteractorImpl newInstance(Logger logger,
      UpdateChecklistTaskInteractor2 updateChecklistTaskInteractor,
      EditDefectInteractor editDefectInteractor,
      DownloadPhotoAttachmentInteractor downloadPhotoAttachmentInteractor) {
    return new ChecklistTaskFieldActionInteractorImpl(logger, updateChecklistTaskInteractor, editDefectInteractor, downloadPhotoAttachmentInteractor);
  }
}
