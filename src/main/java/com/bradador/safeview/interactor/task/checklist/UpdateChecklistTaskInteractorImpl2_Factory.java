/*
 * Assembles UpdateChecklistTaskInteractorImpl2 from a klogger Logger and four repositories: tasks,
 * defects, non-conformities and dictionary data. The constructor and create() store the five
 * providers without resolving them. get() pulls one value from each provider and passes them
 * positionally to newInstance(), which constructs a new interactor per call. Sharing of the
 * repositories between interactors is decided by the providers, not by this factory.
 */
package com.bradador.safeview.interactor.task.checklist;

import com.bradador.safeview.data.dictionary.DictionaryRepository;
import com.bradador.safeview.data.inspection.defect.DefectRepository;
import com.bradador.safeview.data.inspection.nonconformity.NonConformityRepository;
import com.bradador.safeview.data.inspection.task.TaskRepository;
import com.soywiz.klogger.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateChecklistTaskInteractorImpl2_Factory implements Factory<UpdateChecklistTaskInteractorImpl2> {
  private final Provider<Logger> loggerProvider;

  private final Provider<TaskRepository> taskRepositoryProvider;

  private final Provider<DefectRepository> defectRepositoryProvider;

  private final Provider<NonConformityRepository> nonConformityRepositoryProvider;

  private final Provider<DictionaryRepository> dictionaryRepositoryProvider;

  /**
   * Providers are kept as given; a null one only surfaces as an error once get() runs.
   */
  public UpdateChecklistTaskInteractorImpl2_Factory(Provider<Logger> loggerProvider,
      Provider<TaskRepository> taskRepositoryProvider,
      Provider<DefectRepository> defectRepositoryProvider,
      Provider<NonConformityRepository> nonConformityRepositoryProvider,
      Provider<DictionaryRepository> dictionaryRepositoryProvider) {
    this.loggerProvider = loggerProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.defectRepositoryProvider = defectRepositoryProvider;
    this.nonConformityRepositoryProvider = nonConformityRepositoryProvider;
    this.dictionaryRepositoryProvider = dictionaryRepositoryProvider;
  }

  @Override
  public UpdateChecklistTaskInteractorImpl2 get() {
    // Five providers are queried on every call, left to right; an exception from any of them means
    // no interactor is returned.
    return newInstance(loggerProvider.get(), taskRepositoryProvider.get(), defectRepositoryProvider.get(), nonConformityRepositoryProvider.get(), dictionaryRepositoryProvider.get());
  }

  public static UpdateChecklistTaskInteractorImpl2_Factory create(Provider<Logger> loggerProvider,
      Provider<TaskRepository> taskRepositoryProvider,
      Provider<DefectRepository> defectRepositoryProvider,
      Provider<NonConformityRepository> nonConformityRepositoryProvider,
      Provider<DictionaryRepository> dictionaryRepositoryProvider) {
    return new UpdateChecklistTaskInteractorImpl2_Factory(loggerProvider, taskRepositoryProvider, defectRepositoryProvider, nonConformityRepositoryProvider, dictionaryRepositoryProvider);
  }

  /**
   * Parameter order is logger, task, defect, non-conformity, then dictionary repository; each type
   * is distinct, so a mismatched order does not compile.
   */
  public static UpdateChecklistTaskInteractorImpl2 newInstance(Logger logger,
      TaskRepository taskRepository, DefectRepository defectRepository,
      NonConformityRepository nonConformityRepository,
      DictionaryRepository dictionaryRepository) {
    // get() and direct callers both end in this single constructor call, so a change to the
    // interactor's constructor only needs to be mirrored here and in the providers above.
    return new UpdateChecklistTaskInteractorImpl2(logger, taskRepository, defectRepository, nonConformityRepository, dictionaryRepository);
  }
}
