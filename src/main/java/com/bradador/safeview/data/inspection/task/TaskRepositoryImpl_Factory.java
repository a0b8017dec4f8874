/*
 * Supplies TaskRepositoryImpl instances to Dagger from five providers: logger, vessel DAO, port
 * DAO, task DAO and photo attachment DAO. The constructor stores the providers without calling
 * them. Each get() resolves all five and passes them to newInstance, which calls the repository
 * constructor. create and newInstance give static routes for building either the factory or the
 * repository.
 */
package com.bradador.safeview.data.inspection.task;

import com.bradador.safeview.data.evidence.PhotoAttachmentDao;
import com.bradador.safeview.data.port.PortDao;
import com.bradador.safeview.data.vessel.VesselDao;
import com.soywiz.klogger.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskRepositoryImpl_Factory implements Factory<TaskRepositoryImpl> {
  /**
   * Every provider field is final and set once by the constructor, and get() reads each one
   * exactly once per call.
   */
  private final Provider<Logger> loggerProvider;

  private final Provider<VesselDao> vesselDaoProvider;

  private final Provider<PortDao> portDaoProvider;

  private final Provider<TaskDao> taskDaoProvider;

  private final Provider<PhotoAttachmentDao> photoDaoProvider;

  public TaskRepositoryImpl_Factory(Provider<Logger> loggerProvider,
      Provider<VesselDao> vesselDaoProvider, Provider<PortDao> portDaoProvider,
      Provider<TaskDao> taskDaoProvider, Provider<PhotoAttachmentDao> photoDaoProvider) {
    this.loggerProvider = loggerProvider;
    this.vesselDaoProvider = vesselDaoProvider;
    this.portDaoProvider = portDaoProvider;
    this.taskDaoProvider = taskDaoProvider;
    this.photoDaoProvider = photoDaoProvider;
  }

  @Override
  public TaskRepositoryImpl get() {
    // Resolves the providers in the order logger, vessel, port, task, photo, and builds a new
    // TaskRepositoryImpl each time.
    return newInstance(loggerProvider.get(), vesselDaoProvider.get(), portDaoProvider.get(), taskDaoProvider.get(), photoDaoProvider.get());
  }

  public static TaskRepositoryImpl_Factory create(Provider<Logger> loggerProvider,
      Provider<VesselDao> vesselDaoProvider, Provider<PortDao> portDaoProvider,
      Provider<TaskDao> taskDaoProvider, Provider<PhotoAttachmentDao> photoDaoProvider) {
    return new TaskRepositoryImpl_Factory(loggerProvider, vesselDaoProvider, portDaoProvider, taskDaoProvider, photoDaoProvider);
  }

  /**
   * Passes the dependencies positionally to the TaskRepositoryImpl constructor, so that
   * constructor's parameter order fixes the order used here and in get().
   */
  public static TaskRepositoryImpl newInstance(Logger logger, VesselDao vesselDao, PortDao portDao,
      TaskDao taskDao, PhotoAttachmentDao photoDao) {
    return new TaskRepositoryImpl(logger, vesselDao, portDao, taskDao, photoDao);
  }
}
