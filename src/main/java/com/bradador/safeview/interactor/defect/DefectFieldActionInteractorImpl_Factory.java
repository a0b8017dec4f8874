/*
 * Supplies DefectFieldActionInteractorImpl objects, which depend on a Logger and three other
 * interactors: one that edits defects, one that edits photo attachments and one that downloads
 * them. Four providers are captured at construction. Every get() resolves all of them and forwards
 * the results to newInstance, which calls the constructor with the same argument order.
 */
package com.bradador.safeview.interactor.defect;

import com.bradador.safeview.interactor.evidence.DownloadPhotoAttachmentInteractor;
import com.bradador.safeview.interactor.evidence.EditPhotoAttachmentInteractor;
import com.soywiz.klogger.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefectFieldActionInteractorImpl_Factory implements Factory<DefectFieldActionInteractorImpl> {
  /**
   * All four provider fields are final and set once in the constructor, so a given factory
   * instance wires every interactor from the same sources.
   */
  private final Provider<Logger> loggerProvider;

  private final Provider<EditDefectInteractor> editDefectProvider;

  private final Provider<EditPhotoAttachmentInteractor> editPhotoProvider;

  private final Provider<DownloadPhotoAttachmentInteractor> downloadPhotoProvider;

  public DefectFieldActionInteractorImpl_Factory(Provider<Logger> loggerProvider,
      Provider<EditDefectInteractor> editDefectProvider,
      Provider<EditPhotoAttachmentInteractor> editPhotoProvider,
      Provider<DownloadPhotoAttachmentInteractor> downloadPhotoProvider) {
    this.loggerProvider = loggerProvider;
    this.editDefectProvider = editDefectProvider;
    this.editPhotoProvider = editPhotoProvider;
    this.downloadPhotoProvider = downloadPhotoProvider;
  }

  @Override
  public DefectFieldActionInteractorImpl get() {
    // Providers are queried left to right, logger first and download-photo last. An exception from
    // any of them propagates and stops construction before the interactor exists.
    return newInstance(loggerProvider.get(), editDefectProvider.get(), editPhotoProvider.get(), downloadPhotoProvider.get());
  }

  public static DefectFieldActionInteractorImpl_Factory create(
      Provider<Logger> loggerProvider, Provider<EditDefectInteractor> editDefectProvider,
      Provider<EditPhotoAttachmentInteractor> editPhotoProvider,
      Provider<DownloadPhotoAttachmentInteractor> downloadPhotoProvider) {
    return new DefectFieldActionInteractorImpl_Factory(loggerProvider, editDefectProvider, editPhotoProvider, downloadPhotoProvider);
  }

  public static DefectFieldActionInteractorImpl newInstance(Logger logger,
      EditDefectInteractor editDefectInteractor, EditPhotoAttachmentInteractor editPhotoInteractor,
      DownloadPhotoAttachmentInteractor downloadPhotoInteractor) {
    return new DefectFieldActionInteractorImpl(logger, editDefectInteractor, editPhotoInteractor, downloadPhotoInteractor);
  }
}
