/*
 * Creates PhotoAttachmentRepositoryImpl objects that combine a logger, a GraphQL client, a
 * FileService, an AttachmentFileReader and a PhotoAttachmentDao. Construction is deferred: the
 * factory stores five providers and resolves them only in get(), then passes the results to
 * newInstance in constructor order. The reader and DAO can themselves come from
 * AttachmentFileReader_Factory and PhotoAttachmentDao_Factory when those are the providers wired
 * in.
 */
package com.bradador.safeview.data.evidence;

import com.bradador.safeview.core.data.file.AttachmentFileReader;
import com.bradador.safeview.data.network.SafeViewGraphQlClient;
import com.bradador.safeview.data.network.file.FileService;
import com.soywiz.klogger.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PhotoAttachmentRepositoryImpl_Factory implements Factory<PhotoAttachmentRepositoryImpl> {
  private final Provider<Logger> loggerProvider;

  private final Provider<SafeViewGraphQlClient> graphQlClientProvider;

  private final Provider<FileService> fileServiceProvider;

  // Provides the reader the repository uses for local attachment files.
  private final Provider<AttachmentFileReader> fileReaderProvider;

  private final Provider<PhotoAttachmentDao> photoDaoProvider;

  // Stores the providers without resolving them, so none of the five dependencies is created until
  // get() runs.
  public PhotoAttachmentRepositoryImpl_Factory(Provider<Logger> loggerProvider,
      Provider<SafeViewGraphQlClient> graphQlClientProvider,
      Provider<FileService> fileServiceProvider,
      Provider<AttachmentFileReader> fileReaderProvider,
      Provider<PhotoAttachmentDao> photoDaoProvider) {
    this.loggerProvider = loggerProvider;
    this.graphQlClientProvider = graphQlClientProvider;
    this.fileServiceProvider = fileServiceProvider;
    this.fileReaderProvider = fileReaderProvider;
    this.photoDaoProvider = photoDaoProvider;
  }

  @Override
  public PhotoAttachmentRepositoryImpl get() {
    // Resolves all five providers in field order on each call: logger, GraphQL client, file
    // service, reader, then DAO. It builds a new repository every time. Swapping two arguments of
    // the same type would not be caught, but here each type appears only once.
    return newInstance(loggerProvider.get(), graphQlClientProvider.get(), fileServiceProvider.get(), fileReaderProvider.get(), photoDaoProvider.get());
  }

  public static PhotoAttachmentRepositoryImpl_Factory create(Provider<Logger> loggerProvider,
      Provider<SafeViewGraphQlClient> graphQlClientProvider,
      Provider<FileService> fileServiceProvider,
      Provider<AttachmentFileReader> fileReaderProvider,
      Provider<PhotoAttachmentDao> photoDaoProvider) {
    // Static counterpart of the constructor, taking the providers in the same order.
    return new PhotoAttachmentRepositoryImpl_Factory(loggerProvider, graphQlClientProvider, fileServiceProvider, fileReaderProvider, photoDaoProvider);
  }

  // Constructs the repository from ready objects and skips the providers.
  public static PhotoAttachmentRepositoryImpl newInstance(Logger logger,
      SafeViewGraphQlClient graphQlClient, FileService fileService, AttachmentFileReader fileReader,
      PhotoAttachmentDao photoDao) {
    return new PhotoAttachmentRepositoryImpl(logger, graphQlClient, fileService, fileReader, photoDao);
  }
}
