/*
 * Supplies EditNonConformityEvidenceInteractorImpl objects from three providers: a Logger, a
 * NonConformityRepository and a PhotoAttachmentRepository. get() resolves each provider once per
 * call, in that order. It passes the results to newInstance, which is where this factory invokes
 * the constructor.
 */
package com.bradador.safeview.interactor.defect;

import com.bradador.safeview.data.evidence.PhotoAttachmentRepository;
import com.bradador.safeview.data.inspection.nonconformity.NonConformityRepository;
import com.soywiz.klogger.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditNonConformityEvidenceInteractorImpl_Factory implements Factory<EditNonConformityEvidenceInteractorImpl> {
  private final Provider<Logger> loggerProvider;

  private final Provider<NonConformityRepository> nonConformityRepositoryProvider;

  private final Provider<PhotoAttachmentRepository> photoAttachmentRepositoryProvider;

  public EditNonConformityEvidenceInteractorImpl_Factory(Provider<Logger> loggerProvider,
      Provider<NonConformityRepository> nonConformityRepositoryProvider,
      Provider<PhotoAttachmentRepository> photoAttachmentRepositoryProvider) {
    this.loggerProvider = loggerProvider;
    this.nonConformityRepositoryProvider = nonConformityRepositoryProvider;
    this.photoAttachmentRepositoryProvider = photoAttachmentRepositoryProvider;
  }

  @Override
  public EditNonConformityEvidenceInteractorImpl get() {
    // Nothing is memoized, so two get() calls return two interactors. Any sharing of repositories
    // comes from how the providers themselves are bound.
    return newInstance(loggerProvider.get(), nonConformityRepositoryProvider.get(), photoAttachmentRepositoryProvider.get());
  }

  /**
   * Static entry point that wraps the three providers in a new factory. It adds no validation, so
   * a null provider surfaces as an exception only when get() runs.
   */
  public static EditNonConformityEvidenceInteractorImpl_Factory create(
      Provider<Logger> loggerProvider,
      Provider<NonConformityRepository> nonConformityRepositoryProvider,
      Provider<PhotoAttachmentRepository> photoAttachmentRepositoryProvider) {
    return new EditNonConformityEvidenceInteractorImpl_Factory(loggerProvider, nonConformityRepositoryProvider, photoAttachmentRepositoryProvider);
  }

  public static EditNonConformityEvidenceInteractorImpl newInstance(Logger logger,
      NonConformityRepository nonConformityRepository,
      PhotoAttachmentRepository photoAttachmentRepository) {
    return new EditNonConformityEvidenceInteractorImpl(logger, nonConformityRepository, photoAttachmentRepository);
  }
}
