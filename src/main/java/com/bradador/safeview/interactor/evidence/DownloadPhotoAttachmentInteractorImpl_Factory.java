/*
 * Assembles DownloadPhotoAttachmentInteractorImpl objects for Dagger from three providers: a
 * Logger, a PhotoAttachmentRepository and an AttachmentFileReader. create stores the providers.
 * Each get resolves all three and hands them to newInstance in constructor order, giving a new
 * interactor every time.
 */
package com.bradador.safeview.interactor.evidence;

import com.bradador.safeview.core.data.file.AttachmentFileReader;
import com.bradador.safeview.data.evidence.PhotoAttachmentRepository;
import com.soywiz.klogger.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadPhotoAttachmentInteractorImpl_Factory implements Factory<DownloadPhotoAttachmentInteractorImpl> {
  /**
   * The three provider fields stay unresolved until get, so building this factory does not yet
   * create any dependency.
   */
  private final Provider<Logger> loggerProvider;

  private final Provider<PhotoAttachmentRepository> photoAttachmentRepositoryProvider;

  private final Provider<AttachmentFileReader> fileReaderProvider;

  public DownloadPhotoAttachmentInteractorImpl_Factory(Provider<Logger> loggerProvider,
      Provider<PhotoAttachmentRepository> photoAttachmentRepositoryProvider,
      Provider<AttachmentFileReader> fileReaderProvider) {
    this.loggerProvider = loggerProvider;
    this.photoAttachmentRepositoryProvider = photoAttachmentRepositoryProvider;
    this.fileReaderProvider = fileReaderProvider;
  }

  @Override
  public DownloadPhotoAttachmentInteractorImpl get() {
    // Java evaluates the arguments left to right, so the logger is resolved first, then the
    // repository, then the file reader. Their positions must match newInstance's parameters.
    return newInstance(loggerProvider.get(), photoAttachmentRepositoryProvider.get(), fileReaderProvider.get());
  }

  public static DownloadPhotoAttachmentInteractorImpl_Factory create(
      Provider<Logger> loggerProvider,
      Provider<PhotoAttachmentRepository> photoAttachmentRepositoryProvider,
      Provider<AttachmentFileReader> fileReaderProvider) {
    return new DownloadPhotoAttachmentInteractorImpl_Factory(loggerProvider, photoAttachmentRepositoryProvider, fileReaderProvider);
  }

  /**
   * This bypasses the providers, which lets callers pass ready-made collaborators directly.
   */
  public static DownloadPhotoAttachmentInteractorImpl newInstance(Logger logger,
      PhotoAttachmentRepository photoAttachmentRepository, AttachmentFileReader fileReader) {
    return new DownloadPhotoAttachmentInteractorImpl(logger, photoAttachmentRepository, fileReader);
  }
}
