/*
 * Creates EditPhotoAttachmentInteractorImpl objects for Dagger from a Logger provider and a
 * PhotoAttachmentRepository provider. Each get resolves both, logger first, and passes them to
 * newInstance. newInstance runs the constructor with the same argument order.
 */
package com.bradador.safeview.interactor.evidence;

import com.bradador.safeview.data.evidence.PhotoAttachmentRepository;
import com.soywiz.klogger.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditPhotoAttachmentInteractorImpl_Factory implements Factory<EditPhotoAttachmentInteractorImpl> {
  private final Provider<Logger> loggerProvider;

  /**
   * The constructor receives this as its attachmentRepository argument.
   */
  private final Provider<PhotoAttachmentRepository> attachmentRepositoryProvider;

  public EditPhotoAttachmentInteractorImpl_Factory(Provider<Logger> loggerProvider,
      Provider<PhotoAttachmentRepository> attachmentRepositoryProvider) {
    this.loggerProvider = loggerProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
  }

  @Override
  public EditPhotoAttachmentInteractorImpl get() {
    // A new interactor per call; the resolved logger and repository are not stored here.
    return newInstance(loggerProvider.get(), attachmentRepositoryProvider.get());
  }

  public static EditPhotoAttachmentInteractorImpl_Factory create(
      Provider<Logger> loggerProvider,
      Provider<PhotoAttachmentRepository> attachmentRepositoryProvider) {
    return new EditPhotoAttachmentInteractorImpl_Factory(loggerProvider, attachmentRepositoryProvider);
  }

  public static EditPhotoAttachmentInteractorImpl newInstance(Logger logger,
      PhotoAttachmentRepository attachmentRepository) {
    return new EditPhotoAttachmentInteractorImpl(logger, attachmentRepository);
  }
}
