/*
 * Supplies EditDefectInteractorImpl objects wired to a Logger and to three repositories, for
 * defects, tasks and photo attachments. The constructor keeps one provider for each, and get()
 * resolves all four on every call. newInstance does the actual construction, so the same wiring
 * can be used without providers.
 */
package com.bradador.safeview.interactor.defect;

import com.bradador.safeview.data.evidence.PhotoAttachmentRepository;
import com.bradador.safeview.data.inspection.defect.DefectRepository;
import com.bradador.safeview.data.inspection.task.TaskRepository;
import com.soywiz.klogger.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditDefectInteractorImpl_Factory implements Factory<EditDefectInteractorImpl> {
  private final Provider<Logger> loggerProvider;

  private final Provider<DefectRepository> defectRepositoryProvider;

  private final Provider<TaskRepository> taskRepositoryProvider;

  /**
   * Typed as PhotoAttachmentRepository, this provider feeds the constructor's fourth parameter.
   */
  private final Provider<PhotoAttachmentRepository> attachmentRepositoryProvider;

  public EditDefectInteractorImpl_Factory(Provider<Logger> loggerProvider,
      Provider<DefectRepository> defectRepositoryProvider,
      Provider<TaskRepository> taskRepositoryProvider,
      Provider<PhotoAttachmentRepository> attachmentRepositoryProvider) {
    this.loggerProvider = loggerProvider;
    this.defectRepositoryProvider = defectRepositoryProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
  }

  @Override
  public EditDefectInteractorImpl get() {
    // A new interactor is made on every call. Repository instances are shared only if their
    // providers return shared objects.
    return newInstance(loggerProvider.get(), defectRepositoryProvider.get(), taskRepositoryProvider.get(), attachmentRepositoryProvider.get());
  }

  /**
   * Argument order is logger, defect, task, attachment here, in the constructor and in
   * newInstance, and all three must stay aligned when a dependency is added.
   */
  public static EditDefectInteractorImpl_Factory create(Provider<Logger> loggerProvider,
      Provider<DefectRepository> defectRepositoryProvider,
      Provider<TaskRepository> taskRepositoryProvider,
      Provider<PhotoAttachmentRepository> attachmentRepositoryProvider) {
    return new EditDefectInteractorImpl_Factory(loggerProvider, defectRepositoryProvider, taskRepositoryProvider, attachmentRepositoryProvider);
  }

  public static EditDefectInteractorImpl newInstance(Logger logger,
      DefectRepository defectRepository, TaskRepository taskRepository,
      PhotoAttachmentRepository attachmentRepository) {
    return new EditDefectInteractorImpl(logger, defectRepository, taskRepository, attachmentRepository);
  }
}
