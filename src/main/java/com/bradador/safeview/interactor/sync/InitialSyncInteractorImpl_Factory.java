/*
 * Assembles InitialSyncInteractorImpl from ten injected dependencies: a klogger Logger,
 * CoreMetrics, repositories for users, crews, ports, vessels, inspections and dictionaries, the
 * template sync interactor and LastSyncManager. The constructor and create() only hold the
 * providers, so no dependency is built when the factory itself is made. get() asks every provider
 * for a value and passes them positionally to newInstance(), which calls the interactor's
 * constructor. Every get() returns a new interactor; whether the repositories inside it are shared
 * objects is decided by the providers.
 */
package com.bradador.safeview.interactor.sync;

import com.bradador.safeview.data.crew.CrewRepository;
import com.bradador.safeview.data.dictionary.DictionaryRepository;
import com.bradador.safeview.data.inspection.InspectionRepository2;
import com.bradador.safeview.data.port.PortRepository;
import com.bradador.safeview.data.syncmanager.LastSyncManager;
import com.bradador.safeview.data.user.UserRepository;
import com.bradador.safeview.data.vessel.VesselRepository;
import com.bradador.safeview.interactor.template.SyncInspectionTemplatesInteractor;
import com.bradador.safeview.metrics.CoreMetrics;
import com.soywiz.klogger.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InitialSyncInteractorImpl_Factory implements Factory<InitialSyncInteractorImpl> {
  private final Provider<Logger> loggerProvider;

  private final Provider<CoreMetrics> metricsProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CrewRepository> crewRepositoryProvider;

  private final Provider<PortRepository> portRepositoryProvider;

  private final Provider<VesselRepository> vesselRepositoryProvider;

  private final Provider<SyncInspectionTemplatesInteractor> syncTemplatesProvider;

  private final Provider<InspectionRepository2> inspectionRepositoryProvider;

  private final Provider<DictionaryRepository> dictionaryRepositoryProvider;

  private final Provider<LastSyncManager> syncManagerProvider;

  /**
   * Stores the ten providers as given, without resolving or checking them; a null provider only
   * fails later, when get() calls it.
   */
  public InitialSyncInteractorImpl_Factory(
      Provider<Logger> loggerProvider, Provider<CoreMetrics> metricsProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CrewRepository> crewRepositoryProvider,
      Provider<PortRepository> portRepositoryProvider,
      Provider<VesselRepository> vesselRepositoryProvider,
      Provider<SyncInspectionTemplatesInteractor> syncTemplatesProvider,
      Provider<InspectionRepository2> inspectionRepositoryProvider,
      Provider<DictionaryRepository> dictionaryRepositoryProvider,
      Provider<LastSyncManager> syncManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.metricsProvider = metricsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.crewRepositoryProvider = crewRepositoryProvider;
    this.portRepositoryProvider = portRepositoryProvider;
    this.vesselRepositoryProvider = vesselRepositoryProvider;
    this.syncTemplatesProvider = syncTemplatesProvider;
    this.inspectionRepositoryProvider = inspectionRepositoryProvider;
    this.dictionaryRepositoryProvider = dictionaryRepositoryProvider;
    this.syncManagerProvider = syncManagerProvider;
  }

  @Override
  public InitialSyncInteractorImpl get() {
    // Every provider is queried on every call, left to right as the arguments appear, so a
    // provider that is costly or fails does that work here each time an interactor is requested.
    // An exception from any of them propagates and no interactor is created.
    return newInstance(loggerProvider.get(), metricsProvider.get(), userRepositoryProvider.get(), crewRepositoryProvider.get(), portRepositoryProvider.get(), vesselRepositoryProvider.get(), syncTemplatesProvider.get(), inspectionRepositoryProvider.get(), dictionaryRepositoryProvider.get(), syncManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor: takes the same ten providers in the same order and
   * returns a new factory on each call.
   */
  public static InitialSyncInteractorImpl_Factory create(Provider<Logger> loggerProvider,
      Provider<CoreMetrics> metricsProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<CrewRepository> crewRepositoryProvider,
      Provider<PortRepository> portRepositoryProvider,
      Provider<VesselRepository> vesselRepositoryProvider,
      Provider<SyncInspectionTemplatesInteractor> syncTemplatesProvider,
      Provider<InspectionRepository2> inspectionRepositoryProvider,
      Provider<DictionaryRepository> dictionaryRepositoryProvider,
      Provider<LastSyncManager> syncManagerProvider) {
    return new InitialSyncInteractorImpl_Factory(loggerProvider, metricsProvider, userRepositoryProvider, crewRepositoryProvider, portRepositoryProvider, vesselRepositoryProvider, syncTemplatesProvider, inspectionRepositoryProvider, dictionaryRepositoryProvider, syncManagerProvider);
  }

  /**
   * Lets a caller that already holds the ten concrete dependencies build the interactor without
   * providers; get() also routes through here, so both paths share one constructor call.
   */
  public static InitialSyncInteractorImpl newInstance(Logger logger, CoreMetrics metrics,
      UserRepository userRepository, CrewRepository crewRepository,
      PortRepository portRepository, VesselRepository vesselRepository,
      SyncInspectionTemplatesInteractor syncInspectionTemplatesInteractor,
      InspectionRepository2 inspectionRepository, DictionaryRepository dictionaryRepository,
      LastSyncManager lastSyncManager) {
    // All ten parameter types differ from one another, so passing them out of order fails to
    // compile rather than silently swapping dependencies.
    return new InitialSyncInteractorImpl(logger, metrics, userRepository, crewRepository, portRepository, vesselRepository, syncInspectionTemplatesInteractor, inspectionRepository, dictionaryRepository, lastSyncManager);
  }
}
