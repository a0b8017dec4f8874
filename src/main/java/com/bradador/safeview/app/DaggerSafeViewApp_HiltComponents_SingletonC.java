/*
 * Builds the app-wide dependency graph and the narrower components that hang off it: retained,
 * activity, fragment, view, service and ViewModel. Objects are made lazily by SwitchingProvider
 * instances, which map an integer id to a factory method. A provider wrapped in DoubleCheck keeps
 * one instance per component, while an unwrapped one builds a new object on every get.
 * Repositories, the database, the coroutine dispatcher, the logger, metrics and the network
 * clients are shared through cached providers. DAOs, interactors, ViewModels and workers are
 * rebuilt on each request on top of those shared objects. The root Builder needs an
 * ApplicationContextModule before build, and each child builder needs its Activity, Fragment,
 * View, Service or SavedStateHandle before its own build.
 */
package com.bradador.safeview.app;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.bradador.safeview.core.data.file.AttachmentFileReader;
import com.bradador.safeview.core.data.file.PlatformFileHelper;
import com.bradador.safeview.data.crew.CrewDao;
import com.bradador.safeview.data.crew.CrewRepository;
import com.bradador.safeview.data.crew.CrewRepositoryImpl;
import com.bradador.safeview.data.database.SafeViewDatabase;
import com.bradador.safeview.data.dictionary.DictionaryDao;
import com.bradador.safeview.data.dictionary.DictionaryRepository;
import com.bradador.safeview.data.dictionary.DictionaryRepositoryImpl;
import com.bradador.safeview.data.evidence.PhotoAttachmentDao;
import com.bradador.safeview.data.evidence.PhotoAttachmentRepository;
import com.bradador.safeview.data.evidence.PhotoAttachmentRepositoryImpl;
import com.bradador.safeview.data.form.FormRepository2;
import com.bradador.safeview.data.form.FormRepositoryImpl2;
import com.bradador.safeview.data.inspection.InspectionDao;
import com.bradador.safeview.data.inspection.InspectionRepository2;
import com.bradador.safeview.data.inspection.InspectionRepositoryImpl2;
import com.bradador.safeview.data.inspection.defect.DefectDao;
import com.bradador.safeview.data.inspection.defect.DefectRepository;
import com.bradador.safeview.data.inspection.defect.DefectRepositoryImpl;
import com.bradador.safeview.data.inspection.nonconformity.NonConformityDao;
import com.bradador.safeview.data.inspection.nonconformity.NonConformityRepository;
import com.bradador.safeview.data.inspection.nonconformity.NonConformityRepositoryImpl;
import com.bradador.safeview.data.inspection.task.TaskDao;
import com.bradador.safeview.data.inspection.task.TaskRepository;
import com.bradador.safeview.data.inspection.task.TaskRepositoryImpl;
import com.bradador.safeview.data.network.SafeViewGraphQlClient;
import com.bradador.safeview.data.network.file.FileService;
import com.bradador.safeview.data.network.keycloak.KeycloakService;
import com.bradador.safeview.data.port.PortDao;
import com.bradador.safeview.data.port.PortRepository;
import com.bradador.safeview.data.port.PortRepositoryImpl;
import com.bradador.safeview.data.syncmanager.LastSyncDao;
import com.bradador.safeview.data.syncmanager.LastSyncManager;
import com.bradador.safeview.data.syncmanager.LastSyncManagerImpl;
import com.bradador.safeview.data.template.InspectionTemplateRepository2;
import com.bradador.safeview.data.template.InspectionTemplateRepositoryImpl2;
import com.bradador.safeview.data.template.TemplateDao;
import com.bradador.safeview.data.tenant.TenantDao;
import com.bradador.safeview.data.tenant.TenantRepository;
import com.bradador.safeview.data.tenant.TenantRepositoryImpl;
import com.bradador.safeview.data.user.UserDao;
import com.bradador.safeview.data.user.UserRepository;
import com.bradador.safeview.data.vessel.VesselDao;
import com.bradador.safeview.data.vessel.VesselRepository;
import com.bradador.safeview.data.vessel.VesselRepositoryImpl;
import com.bradador.safeview.di.BaseModule;
import com.bradador.safeview.di.BaseModule_CoreLoggerFactory;
import com.bradador.safeview.di.BaseModule_CoreMetricsFactory;
import com.bradador.safeview.di.BaseModule_UserRepositoryFactory;
import com.bradador.safeview.di.DatabaseModule;
import com.bradador.safeview.di.DatabaseModule_DatabaseHelper2Factory;
import com.bradador.safeview.di.DatabaseModule_DbDispatcherFactory;
import com.bradador.safeview.di.DatabaseModule_ProvideFileReaderFactory;
import com.bradador.safeview.di.DatabaseModule_SafeViewDatabaseFactory;
import com.bradador.safeview.di.NetworkModule;
import com.bradador.safeview.di.NetworkModule_ApolloClientFactory;
import com.bradador.safeview.di.NetworkModule_FileServiceFactory;
import com.bradador.safeview.di.NetworkModule_KeycloakServiceFactory;
import com.bradador.safeview.di.WorkManagerModule;
import com.bradador.safeview.di.WorkManagerModule_WorkManagerHelperFactory;
import com.bradador.safeview.interactor.analytics.AnalyticsInteractor;
import com.bradador.safeview.interactor.auth.GetOAuthConfigurationInteractor;
import com.bradador.safeview.interactor.auth.GetUserInteractor;
import com.bradador.safeview.interactor.auth.LoginInteractor;
import com.bradador.safeview.interactor.country.GetCountriesWithPortsInteractorImpl;
import com.bradador.safeview.interactor.country.SyncCountriesAndPortsInteractorImpl;
import com.bradador.safeview.interactor.crew.GetCrewListInteractorImpl;
import com.bradador.safeview.interactor.defect.DefectFieldActionInteractorImpl;
import com.bradador.safeview.interactor.defect.EditDefectInteractorImpl;
import com.bradador.safeview.interactor.defect.EditNonConformityEvidenceInteractorImpl;
import com.bradador.safeview.interactor.defect.EditNonConformityInteractorImpl;
import com.bradador.safeview.interactor.defect.GetDefectsInteractorImpl;
import com.bradador.safeview.interactor.defect.GetNonConformityEvidenceInteractorImpl;
import com.bradador.safeview.interactor.defect.GetNonConformityInteractorImpl;
import com.bradador.safeview.interactor.dictionary.DefectCodesInteractorImpl;
import com.bradador.safeview.interactor.dictionary.GetInspectionTypesInteractor2;
import com.bradador.safeview.interactor.dictionary.GetNonConformityCausesInteractorImpl;
import com.bradador.safeview.interactor.evidence.DownloadPhotoAttachmentInteractorImpl;
import com.bradador.safeview.interactor.evidence.EditPhotoAttachmentInteractorImpl;
import com.bradador.safeview.interactor.form.GetFormDetailsInteractorImpl;
import com.bradador.safeview.interactor.inspection.CreateInspectionInteractorImpl;
import com.bradador.safeview.interactor.inspection.DeleteInspectionInteractorImpl;
import com.bradador.safeview.interactor.inspection.DownloadInspectionInteractorImpl;
import com.bradador.safeview.interactor.inspection.GeneralInfoValidator;
import com.bradador.safeview.interactor.inspection.GetInspectionDetailsInteractorImpl;
import com.bradador.safeview.interactor.inspection.GetInspectionGeneralTaskInteractorImpl;
import com.bradador.safeview.interactor.inspection.GetInspectionsListInteractorImpl;
import com.bradador.safeview.interactor.inspection.SyncInspectionsInteractorImpl;
import com.bradador.safeview.interactor.inspection.UpdateInspectionFieldsInteractorImpl;
import com.bradador.safeview.interactor.inspection.UploadInspectionInteractorImpl2;
import com.bradador.safeview.interactor.section.GetCertificateSectionDetailsInteractorImpl;
import com.bradador.safeview.interactor.section.GetChecklistSectionDetailsInteractorImpl;
import com.bradador.safeview.interactor.sync.InitialSyncInteractorImpl;
import com.bradador.safeview.interactor.task.certificate.CertificateTaskValidator2;
import com.bradador.safeview.interactor.task.certificate.GetCertificateTaskInteractorImpl;
import com.bradador.safeview.interactor.task.certificate.UpdateCertificateTaskInteractorImpl2;
import com.bradador.safeview.interactor.task.checklist.ChecklistTaskFieldActionInteractorImpl;
import com.bradador.safeview.interactor.task.checklist.GetChecklistFormInteractorImpl;
import com.bradador.safeview.interactor.task.checklist.GetChecklistTaskInteractorImpl;
import com.bradador.safeview.interactor.task.checklist.GetNextTaskInteractorImpl2;
import com.bradador.safeview.interactor.task.checklist.UpdateChecklistTaskInteractorImpl2;
import com.bradador.safeview.interactor.task.general.EditGeneralTaskInteractorImpl;
import com.bradador.safeview.interactor.task.general.GeneralTaskValidator;
import com.bradador.safeview.interactor.task.general.GetGeneralSectionInteractorImpl;
import com.bradador.safeview.interactor.task.general.GetGeneralTaskInteractorImpl;
import com.bradador.safeview.interactor.template.GetInspectionTemplatesInteractorImpl;
import com.bradador.safeview.interactor.template.SyncInspectionTemplatesInteractorImpl;
import com.bradador.safeview.interactor.tenant.DeeplinkParser;
import com.bradador.safeview.interactor.tenant.FetchTenantConfigInteractorImpl;
import com.bradador.safeview.interactor.tenant.GetTenantConfigInteractorImpl;
import com.bradador.safeview.interactor.vessel.GetVesselsInteractor;
import com.bradador.safeview.interactor.vessel.SyncVesselsInteractor;
import com.bradador.safeview.metrics.CoreMetrics;
import com.bradador.safeview.notification.SafeViewNotificationManager;
import com.bradador.safeview.ui.AppStateViewModel;
import com.bradador.safeview.ui.AppStateViewModel_HiltModules_KeyModule_ProvideFactory;
import com.bradador.safeview.ui.MainActivity;
import com.bradador.safeview.ui.certificate.form.CertificateFormFragment;
import com.bradador.safeview.ui.certificate.form.CertificateFormViewModel;
import com.bradador.safeview.ui.certificate.form.CertificateFormViewModel_HiltModules_KeyModule_ProvideFactory;
import com.bradador.safeview.ui.certificate.section.CertificateSectionFragment;
import com.bradador.safeview.ui.certificate.section.CertificateSectionViewModel;
import com.bradador.safeview.ui.certificate.section.CertificateSectionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.bradador.safeview.ui.certificate.task.CertificateTaskFragment;
import com.bradador.safeview.ui.certificate.task.CertificateTaskViewModel;
import com.bradador.safeview.ui.certificate.task.CertificateTaskViewModel_HiltModules_KeyModule_ProvideFactory;
import com.bradador.safeview.ui.checklist.form.ChecklistFormFragment;
import com.bradador.safeview.ui.checklist.form.ChecklistFormViewModel;
import com.bradador.safeview.ui.checklist.form.ChecklistFormViewModel_HiltModules_KeyModule_ProvideFactory;
import com.bradador.safeview.ui.checklist.section.ChecklistSectionFragment;
import com.bradador.safeview.ui.checklist.section.ChecklistSectionViewModel;
import com.bradador.safeview.ui.checklist.section.ChecklistSectionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.bradador.safeview.ui.checklist.subsection.ChecklistSubsectionFragment;
import com.bradador.safeview.ui.checklist.subsection.ChecklistSubsectionViewModel;
import com.bradador.safeview.ui.checklist.subsection.ChecklistSubsectionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.bradador.safeview.ui.checklist.task.ChecklistTaskFragment;
import com.bradador.safeview.ui.checklist.task.ChecklistTaskViewModel;
import com.bradador.safeview.ui.checklist.task.ChecklistTaskViewModel_HiltModules_KeyModule_ProvideFactory;
import com.bradador.safeview.ui.common.AuthViewModel;
import com.bradador.safeview.ui.common.AuthViewModel_HiltModules_KeyModule_ProvideFactory;
import com.bradador.safeview.ui.crew.SelectCrewFragment;
import com.bradador.safeview.ui.crew.SelectCrewViewModel;
import com.bradador.safeview.ui.crew.SelectCrewViewModel_HiltModules_KeyModule_ProvideFactory;
import com.bradador.safeview.ui.defect.defectdetails.DefectDetailsFragment;
import com.bradador.safeview.ui.defect.defectdetails.DefectDetailsViewModel;
import com.bradador.safeview.ui.defect.defectdetails.DefectDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.bradador.safeview.ui.defect.defectdetails.psc.PscCodeFragment;
import com.bradador.safeview.ui.defect.defectdetails.psc.PscCodeViewModel;
import com.bradador.safeview.ui.defect.defectdetails.psc.PscCodeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.bradador.safeview.ui.defect.list.DefectsFragment;
import com.bradador.safeview.ui.defect.list.DefectsViewModel;
import com.bradador.safeview.ui.defect.list.DefectsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.bradador.safeview.ui.defect.nonconformitydetails.NonConformityDetailsFragment;
import com.bradador.safeview.ui.defect.nonconformitydetails.NonConformityDetailsViewModel;
import com.bradador.safeview.ui.defect.nonconformitydetails.NonConformityDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.bradador.safeview.ui.defect.nonconformitydetails.causes.NonConformityCausesFragment;
import com.bradador.safeview.ui.defect.nonconformitydetails.causes.NonConformityCausesViewModel;
import com.bradador.safeview.ui.defect.nonconformitydetails.causes.NonConformityCausesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.bradador.safeview.ui.defect.nonconformitydetails.evidence.custom.NonConformityCustomEvidenceFragment;
import com.bradador.safeview.ui.defect.nonconformitydetails.evidence.custom.NonConformityCustomEvidenceViewModel;
import com.bradador.safeview.ui.defect.nonconformitydetails.evidence.custom.NonConformityCustomEvidenceViewModel_HiltModules_KeyModule_ProvideFactory;
import com.bradador.safeview.ui.defect.nonconformitydetails.evidence.evidence.NonConformityEvidenceFragment;
import com.bradador.safeview.ui.defect.nonconformitydetails.evidence.evidence.NonConformityEvidenceViewModel;
import com.bradador.safeview.ui.defect.nonconformitydetails.evidence.evidence.NonConformityEvidenceViewModel_HiltModules_KeyModule_ProvideFactory;
import com.bradador.safeview.ui.defect.nonconformitydetails.evidence.list.NonConformityEvidenceListFragment;
import com.bradador.safeview.ui.defect.nonconformitydetails.evidence.list.NonConformityEvidenceListViewModel;
import com.bradador.safeview.ui.defect.nonconformitydetails.evidence.list.NonConformityEvidenceListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.bradador.safeview.ui.general.info.GeneralInfoFragment;
import com.bradador.safeview.ui.general.info.GeneralInfoViewModel;
import com.bradador.safeview.ui.general.info.GeneralInfoViewModel_HiltModules_KeyModule_ProvideFactory;
import com.bradador.safeview.ui.general.record.RecordFragment;
import com.bradador.safeview.ui.general.record.RecordViewModel;
import com.bradador.safeview.ui.general.record.RecordViewModel_HiltModules_KeyModule_ProvideFactory;
import com.bradador.safeview.ui.general.section.GeneralSectionFragment;
import com.bradador.safeview.ui.general.section.GeneralSectionViewModel;
import com.bradador.safeview.ui.general.section.GeneralSectionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.bradador.safeview.ui.general.task.GeneralTaskFragment;
import com.bradador.safeview.ui.general.task.GeneralTaskViewModel;
import com.bradador.safeview.ui.general.task.GeneralTaskViewModel_HiltModules_KeyModule_ProvideFactory;
import com.bradador.safeview.ui.inspection.InspectionFragment;
import com.bradador.safeview.ui.inspection.InspectionViewModel;
import com.bradador.safeview.ui.inspection.InspectionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.bradador.safeview.ui.inspection.list.InspectionsListFragment;
import com.bradador.safeview.ui.inspection.list.InspectionsListViewModel;
import com.bradador.safeview.ui.inspection.list.InspectionsListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.bradador.safeview.ui.login.LoginFragment;
import com.bradador.safeview.ui.login.LoginViewModel;
import com.bradador.safeview.ui.login.LoginViewModel_HiltModules_KeyModule_ProvideFactory;
import com.bradador.safeview.ui.port.SelectPortFragment;
import com.bradador.safeview.ui.port.SelectPortViewModel;
import com.bradador.safeview.ui.port.SelectPortViewModel_HiltModules_KeyModule_ProvideFactory;
import com.bradador.safeview.ui.settings.AppInfoInteractor;
import com.bradador.safeview.ui.settings.SettingsFragment;
import com.bradador.safeview.ui.settings.SettingsViewModel;
import com.bradador.safeview.ui.settings.SettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.bradador.safeview.ui.sync.DataSyncFragment;
import com.bradador.safeview.ui.sync.DataSyncViewModel;
import com.bradador.safeview.ui.sync.DataSyncViewModel_HiltModules_KeyModule_ProvideFactory;
import com.bradador.safeview.ui.template.InspectionTemplatesFragment;
import com.bradador.safeview.ui.template.InspectionTemplatesViewModel;
import com.bradador.safeview.ui.template.InspectionTemplatesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.bradador.safeview.ui.tenant.TenantFragment;
import com.bradador.safeview.ui.tenant.TenantViewModel;
import com.bradador.safeview.ui.tenant.TenantViewModel_HiltModules_KeyModule_ProvideFactory;
import com.bradador.safeview.ui.vessel.SelectVesselFragment;
import com.bradador.safeview.ui.vessel.SelectVesselViewModel;
import com.bradador.safeview.ui.vessel.SelectVesselViewModel_HiltModules_KeyModule_ProvideFactory;
import com.bradador.safeview.work.InitialSyncWorker;
import com.bradador.safeview.work.InitialSyncWorker_AssistedFactory;
import com.bradador.safeview.work.UploadInspectionWorker;
import com.bradador.safeview.work.UploadInspectionWorker_AssistedFactory;
import com.bradador.safeview.work.WorkManagerHelper;
import com.soywiz.klogger.Logger;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Root component, and the only one whose providers are mostly cached. Every nested component holds
 * a reference to this instance so it can reach the shared providers and the private factory
 * methods. Instances come only from builder(), because the constructor is private and runs
 * initialize at once.
 */
public final class DaggerSafeViewApp_HiltComponents_SingletonC extends SafeViewApp_HiltComponents.SingletonC {
  /**
   * Source of the Application and Context used for the database, the file helper, the work manager
   * helper, the notification manager and the app info interactor. It is set once in the
   * constructor and never replaced.
   */
  private final ApplicationContextModule applicationContextModule;

  /**
   * Self reference passed to every SwitchingProvider and child builder, so that nested static
   * classes can call the private factory methods of this exact instance.
   */
  private final DaggerSafeViewApp_HiltComponents_SingletonC singletonC = this;

  /**
   * Cached logger, id 1. Most repositories and many interactors take it as their first constructor
   * argument, so they all log through one object.
   */
  private Provider<Logger> coreLoggerProvider;

  /**
   * Cached metrics, id 2, shared by the GraphQL client, the inspection repository, initial sync,
   * upload and analytics.
   */
  private Provider<CoreMetrics> coreMetricsProvider;

  /**
   * Cached database, id 5. Every DAO factory method reads it, so all DAOs, fresh or cached, work
   * on one database object.
   */
  private Provider<SafeViewDatabase> safeViewDatabaseProvider;

  /**
   * Cached dispatcher, id 6. It is paired with the database in every DAO constructor and in the
   * InspectionDao module call.
   */
  private Provider<CoroutineDispatcher> dbDispatcherProvider;

  /**
   * Cached, id 4. It is built from its own TenantDao and is first needed when UserRepository, id
   * 3, is built.
   */
  private Provider<KeycloakService> keycloakServiceProvider;

  /**
   * Cached, id 3. The GraphQL client, initial sync, upload, inspection creation and sync take it,
   * as do several interactors in ViewModelCImpl.
   */
  private Provider<UserRepository> userRepositoryProvider;

  /**
   * Cached view of LastSyncManagerImpl, id 8. The uncached SwitchingProvider behind it is also
   * kept in lastSyncManagerImplProvider.
   */
  private Provider<LastSyncManager> lastSyncManagerProvider;

  private Provider<TenantRepository> tenantRepositoryProvider;

  /**
   * Raw, uncached SwitchingProvider for id 10. A get on this field builds a new
   * TenantRepositoryImpl each time, while tenantRepositoryProvider wraps the same object and keeps
   * the first result. Every *ImplProvider field below is paired with its interface provider in the
   * same way.
   */
  private Provider<TenantRepositoryImpl> tenantRepositoryImplProvider;

  /**
   * Cached GraphQL client, id 9; the field is named after the module method, not the type. The
   * crew, port, vessel, template, inspection, dictionary and photo attachment repositories all
   * share it.
   */
  private Provider<SafeViewGraphQlClient> apolloClientProvider;

  private Provider<CrewRepository> crewRepositoryProvider;

  /**
   * Holds the PortRepository, cached from PortRepositoryImpl, id 11. Initial sync and the country
   * and port interactors read it.
   */
  private Provider<PortRepository> countryRepositoryProvider;

  private Provider<VesselRepository> vesselRepositoryProvider;

  private Provider<InspectionTemplateRepository2> inspectionTemplateRepository2Provider;

  /**
   * Cached InspectionDao, id 14, obtained through DatabaseModule rather than a constructor. The
   * other DAOs are rebuilt per repository, but this one is shared by the template, inspection and
   * form repositories.
   */
  private Provider<InspectionDao> databaseHelper2Provider;

  /**
   * Cached, id 15. It feeds initial sync, upload, and most inspection and crew interactors.
   */
  private Provider<InspectionRepository2> inspectionRepository2Provider;

  /**
   * Cached, id 16. NetworkModule builds it with no arguments.
   */
  private Provider<FileService> fileServiceProvider;

  /**
   * Cached, id 17. Each AttachmentFileReader wraps this one instance.
   */
  private Provider<PlatformFileHelper> provideFileReaderProvider;

  /**
   * Cached, id 18. The dictionary-based interactors, initial sync and the checklist update
   * interactor use it.
   */
  private Provider<DictionaryRepository> dictionaryRepositoryProvider;

  private Provider<CrewRepositoryImpl> crewRepositoryImplProvider;

  private Provider<PortRepositoryImpl> portRepositoryImplProvider;

  private Provider<VesselRepositoryImpl> vesselRepositoryImplProvider;

  private Provider<InspectionTemplateRepositoryImpl2> inspectionTemplateRepositoryImpl2Provider;

  private Provider<InspectionRepositoryImpl2> inspectionRepositoryImpl2Provider;

  private Provider<DictionaryRepositoryImpl> dictionaryRepositoryImplProvider;

  private Provider<LastSyncManagerImpl> lastSyncManagerImplProvider;

  /**
   * Uncached provider for id 0. Its factory builds a new InitialSyncWorker, with a new interactor
   * graph, per create call.
   */
  private Provider<InitialSyncWorker_AssistedFactory> initialSyncWorker_AssistedFactoryProvider;

  /**
   * Uncached provider for id 19, the upload worker counterpart of the field above.
   */
  private Provider<UploadInspectionWorker_AssistedFactory> uploadInspectionWorker_AssistedFactoryProvider;

  /**
   * Cached, id 20. Read by the form, section, general section and inspection details interactors.
   */
  private Provider<FormRepository2> formRepository2Provider;

  private Provider<FormRepositoryImpl2> formRepositoryImpl2Provider;

  /**
   * Cached, id 21. Read by nearly every task and section interactor.
   */
  private Provider<TaskRepository> taskRepositoryProvider;

  private Provider<TaskRepositoryImpl> taskRepositoryImplProvider;

  /**
   * Cached, id 22. Read by defect interactors, the checklist update and the non-conformity lookup.
   */
  private Provider<DefectRepository> defectRepositoryProvider;

  private Provider<DefectRepositoryImpl> defectRepositoryImplProvider;

  /**
   * Cached, id 23.
   */
  private Provider<NonConformityRepository> nonConformityRepositoryProvider;

  private Provider<NonConformityRepositoryImpl> nonConformityRepositoryImplProvider;

  /**
   * Cached, id 24. Read by the defect, attachment and non-conformity evidence interactors.
   */
  private Provider<PhotoAttachmentRepository> photoAttachmentsRepositoryProvider;

  private Provider<PhotoAttachmentRepositoryImpl> photoAttachmentRepositoryImplProvider;

  /**
   * Stores the module first, because SwitchingProvider branches read applicationContextModule
   * through this instance. initialize then fills every provider field before the component is
   * returned, so no later get can find a null field.
   */
  private DaggerSafeViewApp_HiltComponents_SingletonC(
      ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    initialize(applicationContextModuleParam);

  }

  /**
   * Only way to create the root component. The returned Builder must receive
   * applicationContextModule before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates one SwitchingProvider per binding and wraps the shared ones in DoubleCheck, which
   * keeps the first result in a thread-safe way and returns it on later gets. Ids are assigned out
   * of numeric order, but nothing is built here, so every field only has to be set before the
   * first get. Each id must match its branch in SwitchingProvider.get, or that get throws
   * AssertionError, or casts to the wrong type.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationContextModule applicationContextModuleParam) {
    // DoubleCheck around id 1 means a single Logger for the whole app once anything asks for it.
    this.coreLoggerProvider = DoubleCheck.provider(new SwitchingProvider<Logger>(singletonC, 1));
    this.coreMetricsProvider = DoubleCheck.provider(new SwitchingProvider<CoreMetrics>(singletonC, 2));
    this.safeViewDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<SafeViewDatabase>(singletonC, 5));
    this.dbDispatcherProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineDispatcher>(singletonC, 6));
    // keycloakServiceProvider is assigned before userRepositoryProvider, but that order matters
    // only within initialize. Branch 3 reads this field only when it runs, after construction.
    this.keycloakServiceProvider = DoubleCheck.provider(new SwitchingProvider<KeycloakService>(singletonC, 4));
    this.userRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserRepository>(singletonC, 3));
    // The assignment inside the cast stores the raw Impl provider and wraps that same object. As a
    // result the interface field caches and the Impl field does not. The raw cast lets a
    // Provider<LastSyncManagerImpl> fill a field declared as Provider<LastSyncManager>.
    this.lastSyncManagerProvider = DoubleCheck.provider((Provider) (lastSyncManagerImplProvider = new SwitchingProvider<LastSyncManagerImpl>(singletonC, 8)));
    this.tenantRepositoryProvider = DoubleCheck.provider((Provider) (tenantRepositoryImplProvider = new SwitchingProvider<TenantRepositoryImpl>(singletonC, 10)));
    this.apolloClientProvider = DoubleCheck.provider(new SwitchingProvider<SafeViewGraphQlClient>(singletonC, 9));
    this.crewRepositoryProvider = DoubleCheck.provider((Provider) (crewRepositoryImplProvider = new SwitchingProvider<CrewRepositoryImpl>(singletonC, 7)));
    this.countryRepositoryProvider = DoubleCheck.provider((Provider) (portRepositoryImplProvider = new SwitchingProvider<PortRepositoryImpl>(singletonC, 11)));
    this.vesselRepositoryProvider = DoubleCheck.provider((Provider) (vesselRepositoryImplProvider = new SwitchingProvider<VesselRepositoryImpl>(singletonC, 12)));
    this.inspectionTemplateRepository2Provider = DoubleCheck.provider((Provider) (inspectionTemplateRepositoryImpl2Provider = new SwitchingProvider<InspectionTemplateRepositoryImpl2>(singletonC, 13)));
    // Unlike the repositories, InspectionDao is cached under the DAO type itself, so there is no
    // separate Impl field.
    this.databaseHelper2Provider = DoubleCheck.provider(new SwitchingProvider<InspectionDao>(singletonC, 14));
    this.inspectionRepository2Provider = DoubleCheck.provider((Provider) (inspectionRepositoryImpl2Provider = new SwitchingProvider<InspectionRepositoryImpl2>(singletonC, 15)));
    this.fileServiceProvider = DoubleCheck.provider(new SwitchingProvider<FileService>(singletonC, 16));
    this.provideFileReaderProvider = DoubleCheck.provider(new SwitchingProvider<PlatformFileHelper>(singletonC, 17));
    this.dictionaryRepositoryProvider = DoubleCheck.provider((Provider) (dictionaryRepositoryImplProvider = new SwitchingProvider<DictionaryRepositoryImpl>(singletonC, 18)));
    // Left unwrapped, unlike the repository bindings, so every get creates a new
    // InitialSyncWorker_AssistedFactory object.
    this.initialSyncWorker_AssistedFactoryProvider = new SwitchingProvider<>(singletonC, 0);
    // Also unwrapped, so the upload worker factory is rebuilt on each lookup.
    this.uploadInspectionWorker_AssistedFactoryProvider = new SwitchingProvider<>(singletonC, 19);
    this.formRepository2Provider = DoubleCheck.provider((Provider) (formRepositoryImpl2Provider = new SwitchingProvider<FormRepositoryImpl2>(singletonC, 20)));
    this.taskRepositoryProvider = DoubleCheck.provider((Provider) (taskRepositoryImplProvider = new SwitchingProvider<TaskRepositoryImpl>(singletonC, 21)));
    this.defectRepositoryProvider = DoubleCheck.provider((Provider) (defectRepositoryImplProvider = new SwitchingProvider<DefectRepositoryImpl>(singletonC, 22)));
    this.nonConformityRepositoryProvider = DoubleCheck.provider((Provider) (nonConformityRepositoryImplProvider = new SwitchingProvider<NonConformityRepositoryImpl>(singletonC, 23)));
    this.photoAttachmentsRepositoryProvider = DoubleCheck.provider((Provider) (photoAttachmentRepositoryImplProvider = new SwitchingProvider<PhotoAttachmentRepositoryImpl>(singletonC, 24)));
  }

  /**
   * Empty: the application object gets no field injections from this component.
   */
  @Override
  public void injectSafeViewApp(SafeViewApp safeViewApp) {
  }

  /**
   * Supplies the WorkManager worker factory. The map is rebuilt on every call, but its values are
   * always the same two provider fields, so lookups reach the same providers.
   */
  @Override
  public HiltWorkerFactory hiltFactory() {
    return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
  }

  /**
   * Reached only through SwitchingProvider id 5, whose DoubleCheck wrapper keeps the database to
   * one instance. Calling this method directly would skip that cache.
   */
  private SafeViewDatabase safeViewDatabase() {
    return DatabaseModule_SafeViewDatabaseFactory.safeViewDatabase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
  }

  /**
   * New DAO per call over the shared database and dispatcher. Only UserRepository, id 3, asks for
   * one, and that repository is cached, so one UserDao ends up in use.
   */
  private UserDao userDao() {
    return new UserDao(safeViewDatabaseProvider.get(), dbDispatcherProvider.get());
  }

  /**
   * Called twice, once for KeycloakService (id 4) and once for TenantRepositoryImpl, so those two
   * hold separate TenantDao objects over the same database.
   */
  private TenantDao tenantDao() {
    return new TenantDao(safeViewDatabaseProvider.get(), dbDispatcherProvider.get());
  }

  /**
   * Used only by lastSyncManagerImpl.
   */
  private LastSyncDao lastSyncDao() {
    return new LastSyncDao(safeViewDatabaseProvider.get(), dbDispatcherProvider.get());
  }

  /**
   * Built once through id 8. The crew, port, vessel, template and dictionary repositories, and
   * each initial sync interactor, receive this cached manager through lastSyncManagerProvider.
   */
  private LastSyncManagerImpl lastSyncManagerImpl() {
    return new LastSyncManagerImpl(coreLoggerProvider.get(), lastSyncDao());
  }

  /**
   * Built once through id 10. It receives a TenantDao separate from the one given to
   * KeycloakService.
   */
  private TenantRepositoryImpl tenantRepositoryImpl() {
    return new TenantRepositoryImpl(coreLoggerProvider.get(), tenantDao());
  }

  /**
   * The client needs the tenant and user repositories. A first get of id 9 therefore builds
   * TenantRepositoryImpl (id 10) and UserRepository (id 3) if neither is cached yet, and id 3 in
   * turn pulls in KeycloakService (id 4).
   */
  private SafeViewGraphQlClient safeViewGraphQlClient() {
    return NetworkModule_ApolloClientFactory.apolloClient(coreLoggerProvider.get(), tenantRepositoryProvider.get(), userRepositoryProvider.get(), coreMetricsProvider.get());
  }

  /**
   * Called for CrewRepositoryImpl and again inside inspectionRepositoryImpl2, giving those two
   * repositories separate CrewDao objects.
   */
  private CrewDao crewDao() {
    return new CrewDao(safeViewDatabaseProvider.get(), dbDispatcherProvider.get());
  }

  /**
   * Trace of a first crewRepositoryProvider.get(): DoubleCheck calls SwitchingProvider 7, which
   * lands here. coreLoggerProvider runs id 1, crewDao() builds a fresh DAO after ids 5 and 6,
   * lastSyncManagerProvider runs id 8, and apolloClientProvider runs id 9 with its own chain. A
   * second get returns the stored repository without entering this method.
   */
  private CrewRepositoryImpl crewRepositoryImpl() {
    return new CrewRepositoryImpl(coreLoggerProvider.get(), crewDao(), lastSyncManagerProvider.get(), apolloClientProvider.get());
  }

  /**
   * Called by both PortRepositoryImpl and TaskRepositoryImpl, and each gets its own DAO.
   */
  private PortDao portDao() {
    return new PortDao(safeViewDatabaseProvider.get(), dbDispatcherProvider.get());
  }

  /**
   * Built once through id 11. Same shape as the crew and vessel repositories: logger, fresh DAO,
   * last sync manager, client.
   */
  private PortRepositoryImpl portRepositoryImpl() {
    return new PortRepositoryImpl(coreLoggerProvider.get(), portDao(), lastSyncManagerProvider.get(), apolloClientProvider.get());
  }

  /**
   * Called by both VesselRepositoryImpl and TaskRepositoryImpl, and each gets its own DAO.
   */
  private VesselDao vesselDao() {
    return new VesselDao(safeViewDatabaseProvider.get(), dbDispatcherProvider.get());
  }

  /**
   * Built once through id 12.
   */
  private VesselRepositoryImpl vesselRepositoryImpl() {
    return new VesselRepositoryImpl(coreLoggerProvider.get(), vesselDao(), lastSyncManagerProvider.get(), apolloClientProvider.get());
  }

  /**
   * Called by both the template and the inspection repositories, one fresh DAO each.
   */
  private TemplateDao templateDao() {
    return new TemplateDao(safeViewDatabaseProvider.get(), dbDispatcherProvider.get());
  }

  /**
   * Only SwitchingProvider 14 calls this, so everyone who reads databaseHelper2Provider shares one
   * InspectionDao.
   */
  private InspectionDao inspectionDao() {
    return DatabaseModule_DatabaseHelper2Factory.databaseHelper2(safeViewDatabaseProvider.get(), dbDispatcherProvider.get());
  }

  /**
   * Built once through id 13. It takes a fresh TemplateDao, the shared InspectionDao, the last
   * sync manager and the client.
   */
  private InspectionTemplateRepositoryImpl2 inspectionTemplateRepositoryImpl2() {
    return new InspectionTemplateRepositoryImpl2(coreLoggerProvider.get(), templateDao(), databaseHelper2Provider.get(), lastSyncManagerProvider.get(), apolloClientProvider.get());
  }

  /**
   * Not cached. A new one is built for each initialSyncInteractorImpl call and each
   * InspectionTemplatesViewModel, around the two cached repositories.
   */
  private SyncInspectionTemplatesInteractorImpl syncInspectionTemplatesInteractorImpl() {
    return new SyncInspectionTemplatesInteractorImpl(tenantRepositoryProvider.get(), inspectionTemplateRepository2Provider.get());
  }

  /**
   * Called by both the inspection and the task repositories, one fresh DAO each.
   */
  private TaskDao taskDao() {
    return new TaskDao(safeViewDatabaseProvider.get(), dbDispatcherProvider.get());
  }

  /**
   * Four callers (the inspection, task, defect and photo attachment repositories), each receiving
   * its own DAO.
   */
  private PhotoAttachmentDao photoAttachmentDao() {
    return new PhotoAttachmentDao(safeViewDatabaseProvider.get(), dbDispatcherProvider.get());
  }

  /**
   * Reached only through id 17, so one helper exists. It is built from the Application, not from
   * the plain Context binding.
   */
  private PlatformFileHelper platformFileHelper() {
    return DatabaseModule_ProvideFileReaderFactory.provideFileReader(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
  }

  /**
   * New reader per call around the single PlatformFileHelper. The inspection and photo attachment
   * repositories, and every DownloadPhotoAttachmentInteractorImpl, get their own reader.
   */
  private AttachmentFileReader attachmentFileReader() {
    return new AttachmentFileReader(provideFileReaderProvider.get());
  }

  /**
   * Widest constructor in the graph, with ten arguments. It mixes cached objects (logger, metrics,
   * InspectionDao, FileService, client) with fresh template, crew, task and photo DAOs and a fresh
   * file reader. It is built once through id 15.
   */
  private InspectionRepositoryImpl2 inspectionRepositoryImpl2() {
    return new InspectionRepositoryImpl2(coreLoggerProvider.get(), coreMetricsProvider.get(), templateDao(), databaseHelper2Provider.get(), crewDao(), taskDao(), photoAttachmentDao(), fileServiceProvider.get(), attachmentFileReader(), apolloClientProvider.get());
  }

  /**
   * Called by both the dictionary and the defect repositories, one fresh DAO each.
   */
  private DictionaryDao dictionaryDao() {
    return new DictionaryDao(safeViewDatabaseProvider.get(), dbDispatcherProvider.get());
  }

  /**
   * Built once through id 18.
   */
  private DictionaryRepositoryImpl dictionaryRepositoryImpl() {
    return new DictionaryRepositoryImpl(coreLoggerProvider.get(), dictionaryDao(), lastSyncManagerProvider.get(), apolloClientProvider.get());
  }

  /**
   * Built anew on each call, for each InitialSyncWorker and for each AppStateViewModel and
   * AuthViewModel. It gets the cached user, crew, port, vessel, inspection, dictionary and last
   * sync objects, plus a fresh SyncInspectionTemplatesInteractorImpl.
   */
  private InitialSyncInteractorImpl initialSyncInteractorImpl() {
    return new InitialSyncInteractorImpl(coreLoggerProvider.get(), coreMetricsProvider.get(), userRepositoryProvider.get(), crewRepositoryProvider.get(), countryRepositoryProvider.get(), vesselRepositoryProvider.get(), syncInspectionTemplatesInteractorImpl(), inspectionRepository2Provider.get(), dictionaryRepositoryProvider.get(), lastSyncManagerProvider.get());
  }

  /**
   * Context and WorkerParameters come from WorkManager when the worker is created; only the
   * interactor comes from this graph.
   */
  private InitialSyncWorker initialSyncWorker(Context context, WorkerParameters params) {
    return new InitialSyncWorker(context, params, initialSyncInteractorImpl());
  }

  /**
   * Anonymous factory that forwards to initialSyncWorker on the root, so each create call yields a
   * new worker with a new interactor.
   */
  private InitialSyncWorker_AssistedFactory initialSyncWorker_AssistedFactory() {
    return new InitialSyncWorker_AssistedFactory() {
      @Override
      public InitialSyncWorker create(Context context, WorkerParameters param) {
        return singletonC.initialSyncWorker(context, param);
      }
    };
  }

  /**
   * New per upload worker. Its repositories are the cached user and inspection ones.
   */
  private UploadInspectionInteractorImpl2 uploadInspectionInteractorImpl2() {
    return new UploadInspectionInteractorImpl2(coreLoggerProvider.get(), coreMetricsProvider.get(), userRepositoryProvider.get(), inspectionRepository2Provider.get());
  }

  /**
   * Uses the module's Context binding rather than the Application used elsewhere. A new manager is
   * made for every UploadInspectionWorker.
   */
  private SafeViewNotificationManager safeViewNotificationManager() {
    return new SafeViewNotificationManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  /**
   * Worker arguments come from WorkManager; the interactor and the notification manager are built
   * fresh here.
   */
  private UploadInspectionWorker uploadInspectionWorker(Context context, WorkerParameters params) {
    return new UploadInspectionWorker(context, params, uploadInspectionInteractorImpl2(), safeViewNotificationManager());
  }

  /**
   * Anonymous factory that forwards to uploadInspectionWorker, one new worker per create call.
   */
  private UploadInspectionWorker_AssistedFactory uploadInspectionWorker_AssistedFactory() {
    return new UploadInspectionWorker_AssistedFactory() {
      @Override
      public UploadInspectionWorker create(Context context, WorkerParameters param) {
        return singletonC.uploadInspectionWorker(context, param);
      }
    };
  }

  /**
   * Built once through id 20. It reads inspections through the shared InspectionDao.
   */
  private FormRepositoryImpl2 formRepositoryImpl2() {
    return new FormRepositoryImpl2(coreLoggerProvider.get(), databaseHelper2Provider.get());
  }

  /**
   * Built once through id 21. It takes the logger and four fresh DAOs: vessel, port, task and
   * photo attachment.
   */
  private TaskRepositoryImpl taskRepositoryImpl() {
    return new TaskRepositoryImpl(coreLoggerProvider.get(), vesselDao(), portDao(), taskDao(), photoAttachmentDao());
  }

  /**
   * Used only by defectRepositoryImpl.
   */
  private DefectDao defectDao() {
    return new DefectDao(safeViewDatabaseProvider.get(), dbDispatcherProvider.get());
  }

  /**
   * Built once through id 22. Unlike most repositories it gets no logger, only three fresh DAOs.
   */
  private DefectRepositoryImpl defectRepositoryImpl() {
    return new DefectRepositoryImpl(defectDao(), photoAttachmentDao(), dictionaryDao());
  }

  /**
   * Used only by nonConformityRepositoryImpl.
   */
  private NonConformityDao nonConformityDao() {
    return new NonConformityDao(safeViewDatabaseProvider.get(), dbDispatcherProvider.get());
  }

  /**
   * Built once through id 23.
   */
  private NonConformityRepositoryImpl nonConformityRepositoryImpl() {
    return new NonConformityRepositoryImpl(coreLoggerProvider.get(), nonConformityDao());
  }

  /**
   * Built once through id 24. It combines the client, FileService, a fresh file reader and a fresh
   * DAO.
   */
  private PhotoAttachmentRepositoryImpl photoAttachmentRepositoryImpl() {
    return new PhotoAttachmentRepositoryImpl(coreLoggerProvider.get(), apolloClientProvider.get(), fileServiceProvider.get(), attachmentFileReader(), photoAttachmentDao());
  }

  /**
   * New per call over the cached TenantRepository. AppStateViewModel, SettingsViewModel and
   * TenantViewModel each get their own.
   */
  private GetTenantConfigInteractorImpl getTenantConfigInteractorImpl() {
    return new GetTenantConfigInteractorImpl(tenantRepositoryProvider.get());
  }

  /**
   * Reads both the form and the task repositories; used by CertificateFormViewModel.
   */
  private GetFormDetailsInteractorImpl getFormDetailsInteractorImpl() {
    return new GetFormDetailsInteractorImpl(formRepository2Provider.get(), taskRepositoryProvider.get());
  }

  /**
   * Same inputs as the form details interactor; used by CertificateSectionViewModel.
   */
  private GetCertificateSectionDetailsInteractorImpl getCertificateSectionDetailsInteractorImpl() {
    return new GetCertificateSectionDetailsInteractorImpl(formRepository2Provider.get(), taskRepositoryProvider.get());
  }

  /**
   * Used by CertificateTaskViewModel only.
   */
  private GetCertificateTaskInteractorImpl getCertificateTaskInteractorImpl() {
    return new GetCertificateTaskInteractorImpl(taskRepositoryProvider.get());
  }

  /**
   * Shared type for the certificate, checklist and general task ViewModels, each of which receives
   * its own instance.
   */
  private GetNextTaskInteractorImpl2 getNextTaskInteractorImpl2() {
    return new GetNextTaskInteractorImpl2(taskRepositoryProvider.get());
  }

  /**
   * Used by CertificateTaskViewModel only.
   */
  private UpdateCertificateTaskInteractorImpl2 updateCertificateTaskInteractorImpl2() {
    return new UpdateCertificateTaskInteractorImpl2(taskRepositoryProvider.get());
  }

  /**
   * Used by ChecklistFormViewModel only.
   */
  private GetChecklistFormInteractorImpl getChecklistFormInteractorImpl() {
    return new GetChecklistFormInteractorImpl(formRepository2Provider.get(), taskRepositoryProvider.get());
  }

  /**
   * Used by both the checklist section and the checklist subsection ViewModels.
   */
  private GetChecklistSectionDetailsInteractorImpl getChecklistSectionDetailsInteractorImpl() {
    return new GetChecklistSectionDetailsInteractorImpl(formRepository2Provider.get(), taskRepositoryProvider.get());
  }

  private GetChecklistTaskInteractorImpl getChecklistTaskInteractorImpl() {
    return new GetChecklistTaskInteractorImpl(taskRepositoryProvider.get());
  }

  /**
   * New per call over the cached dictionary repository; the checklist task and PSC code ViewModels
   * use it.
   */
  private DefectCodesInteractorImpl defectCodesInteractorImpl() {
    return new DefectCodesInteractorImpl(dictionaryRepositoryProvider.get());
  }

  /**
   * All five dependencies are cached objects. This interactor is built only inside
   * checklistTaskFieldActionInteractorImpl.
   */
  private UpdateChecklistTaskInteractorImpl2 updateChecklistTaskInteractorImpl2() {
    return new UpdateChecklistTaskInteractorImpl2(coreLoggerProvider.get(), taskRepositoryProvider.get(), defectRepositoryProvider.get(), nonConformityRepositoryProvider.get(), dictionaryRepositoryProvider.get());
  }

  /**
   * Called directly by the defect ViewModels and indirectly by both field-action interactors. For
   * example, DefectDetailsViewModel ends up holding two distinct EditDefectInteractorImpl objects
   * over the same repositories.
   */
  private EditDefectInteractorImpl editDefectInteractorImpl() {
    return new EditDefectInteractorImpl(coreLoggerProvider.get(), defectRepositoryProvider.get(), taskRepositoryProvider.get(), photoAttachmentsRepositoryProvider.get());
  }

  /**
   * Each call builds a new reader as well, although the helper under it is shared.
   */
  private DownloadPhotoAttachmentInteractorImpl downloadPhotoAttachmentInteractorImpl() {
    return new DownloadPhotoAttachmentInteractorImpl(coreLoggerProvider.get(), photoAttachmentsRepositoryProvider.get(), attachmentFileReader());
  }

  /**
   * Composes three freshly built interactors. Nothing in it is cached, so each
   * ChecklistTaskViewModel gets its own tree.
   */
  private ChecklistTaskFieldActionInteractorImpl checklistTaskFieldActionInteractorImpl() {
    return new ChecklistTaskFieldActionInteractorImpl(coreLoggerProvider.get(), updateChecklistTaskInteractorImpl2(), editDefectInteractorImpl(), downloadPhotoAttachmentInteractorImpl());
  }

  /**
   * Not cached. DataSyncViewModel and InspectionViewModel each receive a separate helper built
   * from the Application.
   */
  private WorkManagerHelper workManagerHelper() {
    return WorkManagerModule_WorkManagerHelperFactory.workManagerHelper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
  }

  /**
   * Used by the defect details, defect list, evidence and PSC code ViewModels.
   */
  private GetDefectsInteractorImpl getDefectsInteractorImpl() {
    return new GetDefectsInteractorImpl(defectRepositoryProvider.get());
  }

  /**
   * Built only inside defectFieldActionInteractorImpl.
   */
  private EditPhotoAttachmentInteractorImpl editPhotoAttachmentInteractorImpl() {
    return new EditPhotoAttachmentInteractorImpl(coreLoggerProvider.get(), photoAttachmentsRepositoryProvider.get());
  }

  /**
   * Like the checklist variant, it builds its edit and download interactors fresh, alongside a
   * fresh attachment editor.
   */
  private DefectFieldActionInteractorImpl defectFieldActionInteractorImpl() {
    return new DefectFieldActionInteractorImpl(coreLoggerProvider.get(), editDefectInteractorImpl(), editPhotoAttachmentInteractorImpl(), downloadPhotoAttachmentInteractorImpl());
  }

  /**
   * Reads both the non-conformity and the defect repositories; several non-conformity ViewModels
   * and the defect list take it.
   */
  private GetNonConformityInteractorImpl getNonConformityInteractorImpl() {
    return new GetNonConformityInteractorImpl(coreLoggerProvider.get(), nonConformityRepositoryProvider.get(), defectRepositoryProvider.get());
  }

  /**
   * Single repository plus the logger, new per ViewModel.
   */
  private EditNonConformityInteractorImpl editNonConformityInteractorImpl() {
    return new EditNonConformityInteractorImpl(coreLoggerProvider.get(), nonConformityRepositoryProvider.get());
  }

  /**
   * Used by GeneralInfoViewModel together with updateInspectionFieldsInteractorImpl, over the same
   * cached inspection repository.
   */
  private GetInspectionGeneralTaskInteractorImpl getInspectionGeneralTaskInteractorImpl() {
    return new GetInspectionGeneralTaskInteractorImpl(inspectionRepository2Provider.get());
  }

  private UpdateInspectionFieldsInteractorImpl updateInspectionFieldsInteractorImpl() {
    return new UpdateInspectionFieldsInteractorImpl(inspectionRepository2Provider.get());
  }

  /**
   * Used by GeneralSectionViewModel only.
   */
  private GetGeneralSectionInteractorImpl getGeneralSectionInteractorImpl() {
    return new GetGeneralSectionInteractorImpl(formRepository2Provider.get(), taskRepositoryProvider.get());
  }

  /**
   * Shared type for the general task, record and crew selection ViewModels.
   */
  private GetGeneralTaskInteractorImpl getGeneralTaskInteractorImpl() {
    return new GetGeneralTaskInteractorImpl(taskRepositoryProvider.get());
  }

  /**
   * Used by the same three ViewModels as getGeneralTaskInteractorImpl.
   */
  private EditGeneralTaskInteractorImpl editGeneralTaskInteractorImpl() {
    return new EditGeneralTaskInteractorImpl(taskRepositoryProvider.get());
  }

  private GetInspectionTemplatesInteractorImpl getInspectionTemplatesInteractorImpl() {
    return new GetInspectionTemplatesInteractorImpl(inspectionTemplateRepository2Provider.get());
  }

  /**
   * Needs the user repository as well as the inspection repository.
   */
  private CreateInspectionInteractorImpl createInspectionInteractorImpl() {
    return new CreateInspectionInteractorImpl(inspectionRepository2Provider.get(), userRepositoryProvider.get());
  }

  private GetInspectionDetailsInteractorImpl getInspectionDetailsInteractorImpl() {
    return new GetInspectionDetailsInteractorImpl(inspectionRepository2Provider.get(), formRepository2Provider.get());
  }

  /**
   * The next four interactors all wrap the cached inspection repository and are built for
   * InspectionsListViewModel.
   */
  private GetInspectionsListInteractorImpl getInspectionsListInteractorImpl() {
    return new GetInspectionsListInteractorImpl(inspectionRepository2Provider.get());
  }

  private DownloadInspectionInteractorImpl downloadInspectionInteractorImpl() {
    return new DownloadInspectionInteractorImpl(inspectionRepository2Provider.get());
  }

  private DeleteInspectionInteractorImpl deleteInspectionInteractorImpl() {
    return new DeleteInspectionInteractorImpl(inspectionRepository2Provider.get());
  }

  /**
   * Also reads the user repository.
   */
  private SyncInspectionsInteractorImpl syncInspectionsInteractorImpl() {
    return new SyncInspectionsInteractorImpl(userRepositoryProvider.get(), inspectionRepository2Provider.get());
  }

  private GetNonConformityCausesInteractorImpl getNonConformityCausesInteractorImpl() {
    return new GetNonConformityCausesInteractorImpl(dictionaryRepositoryProvider.get());
  }

  private GetNonConformityEvidenceInteractorImpl getNonConformityEvidenceInteractorImpl() {
    return new GetNonConformityEvidenceInteractorImpl(nonConformityRepositoryProvider.get());
  }

  /**
   * Used by the custom evidence and evidence list ViewModels.
   */
  private EditNonConformityEvidenceInteractorImpl editNonConformityEvidenceInteractorImpl() {
    return new EditNonConformityEvidenceInteractorImpl(coreLoggerProvider.get(), nonConformityRepositoryProvider.get(), photoAttachmentsRepositoryProvider.get());
  }

  /**
   * Reads the inspection and crew repositories; used by SelectCrewViewModel.
   */
  private GetCrewListInteractorImpl getCrewListInteractorImpl() {
    return new GetCrewListInteractorImpl(inspectionRepository2Provider.get(), crewRepositoryProvider.get());
  }

  private GetCountriesWithPortsInteractorImpl getCountriesWithPortsInteractorImpl() {
    return new GetCountriesWithPortsInteractorImpl(countryRepositoryProvider.get());
  }

  /**
   * Same port repository as the countries lookup; both go to SelectPortViewModel.
   */
  private SyncCountriesAndPortsInteractorImpl syncCountriesAndPortsInteractorImpl() {
    return new SyncCountriesAndPortsInteractorImpl(countryRepositoryProvider.get());
  }

  /**
   * A new DeeplinkParser is created on every call, because it has no binding of its own here.
   */
  private FetchTenantConfigInteractorImpl fetchTenantConfigInteractorImpl() {
    return new FetchTenantConfigInteractorImpl(new DeeplinkParser(), tenantRepositoryProvider.get());
  }

  /**
   * Keys are the fully qualified worker class names, which the worker factory matches against the
   * requested worker. Renaming or moving InitialSyncWorker or UploadInspectionWorker without
   * changing these strings would leave that worker without a factory. The raw casts let the
   * specific providers fit the wildcard value type, and capacity 2 equals the number of entries.
   */
  private Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf() {
    return MapBuilder.<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>newMapBuilder(2).put("com.bradador.safeview.work.InitialSyncWorker", ((Provider) initialSyncWorker_AssistedFactoryProvider)).put("com.bradador.safeview.work.UploadInspectionWorker", ((Provider) uploadInspectionWorker_AssistedFactoryProvider)).build();
  }

  /**
   * Each call returns a new builder, and each build yields a new ActivityRetainedCImpl with its
   * own lifecycle.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(singletonC);
  }

  /**
   * New builder per call; the service must be set before its build.
   */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder(singletonC);
  }

  /**
   * Collects the one required module. The other setters accept module instances only to check them
   * for null.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Rejects null at once with NullPointerException, so build can only fail on this module if the
     * setter was never called.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Checks the argument for null and then discards it. The component reaches this module's
     * bindings through static factory methods, so an instance changes nothing. The other
     * deprecated setters work the same way.
     */
    @Deprecated
    public Builder baseModule(BaseModule baseModule) {
      Preconditions.checkNotNull(baseModule);
      return this;
    }

    @Deprecated
    public Builder databaseModule(DatabaseModule databaseModule) {
      Preconditions.checkNotNull(databaseModule);
      return this;
    }

    @Deprecated
    public Builder hiltWrapper_WorkerFactoryModule(
        HiltWrapper_WorkerFactoryModule hiltWrapper_WorkerFactoryModule) {
      Preconditions.checkNotNull(hiltWrapper_WorkerFactoryModule);
      return this;
    }

    @Deprecated
    public Builder networkModule(NetworkModule networkModule) {
      Preconditions.checkNotNull(networkModule);
      return this;
    }

    @Deprecated
    public Builder workManagerModule(WorkManagerModule workManagerModule) {
      Preconditions.checkNotNull(workManagerModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException when applicationContextModule was not
     * set. Otherwise a new root is built and initialized, so two build calls give two independent
     * graphs, each with its own singletons.
     */
    public SafeViewApp_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new DaggerSafeViewApp_HiltComponents_SingletonC(applicationContextModule);
    }
  }

  /**
   * One class serves every root binding: the id picks the branch, and the back reference lets
   * branches call the root's private factory methods and read its provider fields. Caching happens
   * in the DoubleCheck wrapper chosen in initialize, not here.
   */
  private static final class SwitchingProvider<T> implements Provider<T> {
    private final DaggerSafeViewApp_HiltComponents_SingletonC singletonC;

    private final int id;

    SwitchingProvider(DaggerSafeViewApp_HiltComponents_SingletonC singletonC, int id) {
      this.singletonC = singletonC;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Example: id 3 first resolves KeycloakService through keycloakServiceProvider (id 4, which
      // builds a TenantDao) and then builds a new UserDao. The DoubleCheck around id 3 keeps that
      // result for every later user. The unchecked cast to T holds only when the id matches the
      // declared type of the field it was stored in.
      switch (id) {
        case 0: // androidx.hilt.work.WorkerAssistedFactory<InitialSyncWorker>
        return (T) singletonC.initialSyncWorker_AssistedFactory();

        case 1: // com.soywiz.klogger.Logger
        return (T) BaseModule_CoreLoggerFactory.coreLogger();

        case 2: // com.bradador.safeview.metrics.CoreMetrics
        return (T) BaseModule_CoreMetricsFactory.coreMetrics();

        case 3: // com.bradador.safeview.data.user.UserRepository
        // Goes through the cached Keycloak provider, not a direct method, so the service is built
        // at most once.
        return (T) BaseModule_UserRepositoryFactory.userRepository(singletonC.keycloakServiceProvider.get(), singletonC.userDao());

        case 4: // com.bradador.safeview.data.network.keycloak.KeycloakService
        return (T) NetworkModule_KeycloakServiceFactory.keycloakService(singletonC.tenantDao());

        case 5: // com.bradador.safeview.data.database.SafeViewDatabase
        return (T) singletonC.safeViewDatabase();

        case 6: // kotlinx.coroutines.CoroutineDispatcher
        return (T) DatabaseModule_DbDispatcherFactory.dbDispatcher();

        case 7: // com.bradador.safeview.data.crew.CrewRepository
        return (T) singletonC.crewRepositoryImpl();

        case 8: // com.bradador.safeview.data.syncmanager.LastSyncManager
        return (T) singletonC.lastSyncManagerImpl();

        case 9: // com.bradador.safeview.data.network.SafeViewGraphQlClient
        return (T) singletonC.safeViewGraphQlClient();

        case 10: // com.bradador.safeview.data.tenant.TenantRepository
        return (T) singletonC.tenantRepositoryImpl();

        case 11: // com.bradador.safeview.data.port.PortRepository
        return (T) singletonC.portRepositoryImpl();

        case 12: // com.bradador.safeview.data.vessel.VesselRepository
        return (T) singletonC.vesselRepositoryImpl();

        case 13: // com.bradador.safeview.data.template.InspectionTemplateRepository2
        return (T) singletonC.inspectionTemplateRepositoryImpl2();

        case 14: // com.bradador.safeview.data.inspection.InspectionDao
        return (T) singletonC.inspectionDao();

        case 15: // com.bradador.safeview.data.inspection.InspectionRepository2
        return (T) singletonC.inspectionRepositoryImpl2();

        case 16: // com.bradador.safeview.data.network.file.FileService
        return (T) NetworkModule_FileServiceFactory.fileService();

        case 17: // com.bradador.safeview.core.data.file.PlatformFileHelper
        return (T) singletonC.platformFileHelper();

        case 18: // com.bradador.safeview.data.dictionary.DictionaryRepository
        return (T) singletonC.dictionaryRepositoryImpl();

        case 19: // androidx.hilt.work.WorkerAssistedFactory<UploadInspectionWorker>
        return (T) singletonC.uploadInspectionWorker_AssistedFactory();

        case 20: // com.bradador.safeview.data.form.FormRepository2
        return (T) singletonC.formRepositoryImpl2();

        case 21: // com.bradador.safeview.data.inspection.task.TaskRepository
        return (T) singletonC.taskRepositoryImpl();

        case 22: // com.bradador.safeview.data.inspection.defect.DefectRepository
        return (T) singletonC.defectRepositoryImpl();

        case 23: // com.bradador.safeview.data.inspection.nonconformity.NonConformityRepository
        return (T) singletonC.nonConformityRepositoryImpl();

        case 24: // com.bradador.safeview.data.evidence.PhotoAttachmentRepository
        return (T) singletonC.photoAttachmentRepositoryImpl();

        // Reached only when a provider was created with an id that has no branch here.
        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * Holds only the root, so nothing needs binding before build.
   */
  private static final class ActivityRetainedCBuilder implements SafeViewApp_HiltComponents.ActivityRetainedC.Builder {
    private final DaggerSafeViewApp_HiltComponents_SingletonC singletonC;

    private ActivityRetainedCBuilder(DaggerSafeViewApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public SafeViewApp_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  /**
   * Builds service components; a Service must be supplied first.
   */
  private static final class ServiceCBuilder implements SafeViewApp_HiltComponents.ServiceC.Builder {
    private final DaggerSafeViewApp_HiltComponents_SingletonC singletonC;

    private Service service;

    private ServiceCBuilder(DaggerSafeViewApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // Null is rejected here with NullPointerException, so build fails only when service was
      // never called.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public SafeViewApp_HiltComponents.ServiceC build() {
      // Throws IllegalStateException if no service was set.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }
  }

  /**
   * Carries the whole parent chain (root, retained, activity, fragment), so the built component
   * can reach every outer scope.
   */
  private static final class ViewWithFragmentCBuilder implements SafeViewApp_HiltComponents.ViewWithFragmentC.Builder {
    private final DaggerSafeViewApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(DaggerSafeViewApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public SafeViewApp_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException when view was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builds one fragment component per Fragment, keeping the activity and retained parents of the
   * calling activity.
   */
  private static final class FragmentCBuilder implements SafeViewApp_HiltComponents.FragmentC.Builder {
    private final DaggerSafeViewApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(DaggerSafeViewApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public SafeViewApp_HiltComponents.FragmentC build() {
      // Throws IllegalStateException when fragment was never called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Like the view-with-fragment builder but without a fragment parent, for views attached directly
   * to an activity.
   */
  private static final class ViewCBuilder implements SafeViewApp_HiltComponents.ViewC.Builder {
    private final DaggerSafeViewApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(DaggerSafeViewApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public SafeViewApp_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonC, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Created by the retained component, so every activity component shares its retained parent.
   */
  private static final class ActivityCBuilder implements SafeViewApp_HiltComponents.ActivityC.Builder {
    private final DaggerSafeViewApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(DaggerSafeViewApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public SafeViewApp_HiltComponents.ActivityC build() {
      // Throws IllegalStateException when activity was never called.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
    }
  }

  /**
   * Each ViewModel component starts from a fresh builder. The SavedStateHandle it receives is what
   * the ViewModels built in that component get as their saved state.
   */
  private static final class ViewModelCBuilder implements SafeViewApp_HiltComponents.ViewModelC.Builder {
    private final DaggerSafeViewApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(DaggerSafeViewApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public SafeViewApp_HiltComponents.ViewModelC build() {
      // Throws IllegalStateException when savedStateHandle was never called.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle);
    }
  }

  /**
   * No service-scoped bindings exist, so the component keeps only the root reference.
   */
  private static final class ServiceCImpl extends SafeViewApp_HiltComponents.ServiceC {
    private final DaggerSafeViewApp_HiltComponents_SingletonC singletonC;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(DaggerSafeViewApp_HiltComponents_SingletonC singletonC, Service service) {
      this.singletonC = singletonC;
    }
  }

  /**
   * Has no bindings of its own; it keeps its parents so a lookup can climb to the activity and
   * root.
   */
  private static final class ViewWithFragmentCImpl extends SafeViewApp_HiltComponents.ViewWithFragmentC {
    private final DaggerSafeViewApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(DaggerSafeViewApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Fragment scope. It adds no bindings, but hands out view builders and the ViewModel factory.
   */
  private static final class FragmentCImpl extends SafeViewApp_HiltComponents.FragmentC {
    private final DaggerSafeViewApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(DaggerSafeViewApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the activity component, so fragments use the same ViewModel key set and build
     * ViewModel components under the same retained component as their activity.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Each call gives a new builder bound to this fragment's full parent chain.
      return new ViewWithFragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Empty like every fragment inject method below: fragments get no field injections from this
     * component.
     */
    @Override
    public void injectLoginFragment(LoginFragment loginFragment) {
    }

    @Override
    public void injectSelectVesselFragment(SelectVesselFragment selectVesselFragment) {
    }

    @Override
    public void injectInspectionsListFragment(InspectionsListFragment inspectionsListFragment) {
    }

    @Override
    public void injectTenantFragment(TenantFragment tenantFragment) {
    }

    @Override
    public void injectInspectionTemplatesFragment(
        InspectionTemplatesFragment inspectionTemplatesFragment) {
    }

    @Override
    public void injectInspectionFragment(InspectionFragment inspectionFragment) {
    }

    @Override
    public void injectGeneralTaskFragment(GeneralTaskFragment generalTaskFragment) {
    }

    @Override
    public void injectGeneralInfoFragment(GeneralInfoFragment generalInfoFragment) {
    }

    @Override
    public void injectDefectsFragment(DefectsFragment defectsFragment) {
    }

    @Override
    public void injectNonConformityDetailsFragment(
        NonConformityDetailsFragment nonConformityDetailsFragment) {
    }

    @Override
    public void injectPscCodeFragment(PscCodeFragment pscCodeFragment) {
    }

    @Override
    public void injectNonConformityCausesFragment(
        NonConformityCausesFragment nonConformityCausesFragment) {
    }

    @Override
    public void injectNonConformityCustomEvidenceFragment(
        NonConformityCustomEvidenceFragment nonConformityCustomEvidenceFragment) {
    }

    @Override
    public void injectNonConformityEvidenceFragment(
        NonConformityEvidenceFragment nonConformityEvidenceFragment) {
    }

    @Override
    public void injectNonConformityEvidenceListFragment(
        NonConformityEvidenceListFragment nonConformityEvidenceListFragment) {
    }

    @Override
    public void injectDataSyncFragment(DataSyncFragment dataSyncFragment) {
    }

    @Override
    public void injectSelectPortFragment(SelectPortFragment selectPortFragment) {
    }

    @Override
    public void injectCertificateTaskFragment(
        CertificateTaskFragment certificateTaskFragment) {
    }

    @Override
    public void injectCertificateFormFragment(CertificateFormFragment certificateFormFragment) {
    }

    @Override
    public void injectCertificateSectionFragment(
        CertificateSectionFragment certificateSectionFragment) {
    }

    @Override
    public void injectSettingsFragment(SettingsFragment settingsFragment) {
    }

    @Override
    public void injectRecordFragment(RecordFragment recordFragment) {
    }

    @Override
    public void injectChecklistTaskFragment(ChecklistTaskFragment checklistTaskFragment) {
    }

    @Override
    public void injectSelectCrewFragment(SelectCrewFragment selectCrewFragment) {
    }

    @Override
    public void injectChecklistFormFragment(ChecklistFormFragment checklistFormFragment) {
    }

    @Override
    public void injectChecklistSubsectionFragment(
        ChecklistSubsectionFragment checklistSubsectionFragment) {
    }

    @Override
    public void injectChecklistSectionFragment(
        ChecklistSectionFragment checklistSectionFragment) {
    }

    @Override
    public void injectDefectDetailsFragment(DefectDetailsFragment defectDetailsFragment) {
    }

    @Override
    public void injectGeneralSectionFragment(GeneralSectionFragment generalSectionFragment) {
    }
  }

  /**
   * View scope under an activity. It adds no bindings.
   */
  private static final class ViewCImpl extends SafeViewApp_HiltComponents.ViewC {
    private final DaggerSafeViewApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(DaggerSafeViewApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Activity scope. It adds no bindings and serves as the source of fragment and view builders and
   * of the ViewModel factory.
   */
  private static final class ActivityCImpl extends SafeViewApp_HiltComponents.ActivityC {
    private final DaggerSafeViewApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(DaggerSafeViewApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Pairs the ViewModel key set with a new ViewModelCBuilder tied to this activity's retained
     * component, so ViewModels built through it receive repositories from the same root.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // New builder per call, bound to the retained parent.
      return new ViewModelCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Rebuilt on every call. Capacity 31 equals the number of add calls. The set and
      // ViewModelCImpl.getHiltViewModelMap list the same 31 ViewModel classes, so adding a
      // ViewModel means adding it to both.
      return SetBuilder.<String>newSetBuilder(31).add(AppStateViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(AuthViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CertificateFormViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CertificateSectionViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CertificateTaskViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ChecklistFormViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ChecklistSectionViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ChecklistSubsectionViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ChecklistTaskViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DataSyncViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DefectDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DefectsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(GeneralInfoViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(GeneralSectionViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(GeneralTaskViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(InspectionTemplatesViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(InspectionViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(InspectionsListViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(NonConformityCausesViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(NonConformityCustomEvidenceViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(NonConformityDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(NonConformityEvidenceListViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(NonConformityEvidenceViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PscCodeViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(RecordViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SelectCrewViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SelectPortViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SelectVesselViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(TenantViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build();
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Empty: the activity gets no field injections here.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }
  }

  /**
   * One instance per SavedStateHandle. Its providers are not wrapped in DoubleCheck, so every get
   * builds a new ViewModel with new interactors, while repositories remain the root's cached ones.
   */
  private static final class ViewModelCImpl extends SafeViewApp_HiltComponents.ViewModelC {
    private final DaggerSafeViewApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final SavedStateHandle savedStateHandle;

    private final ViewModelCImpl viewModelCImpl = this;

    private Provider<AppStateViewModel> appStateViewModelProvider;

    private Provider<AuthViewModel> authViewModelProvider;

    private Provider<CertificateFormViewModel> certificateFormViewModelProvider;

    private Provider<CertificateSectionViewModel> certificateSectionViewModelProvider;

    private Provider<CertificateTaskViewModel> certificateTaskViewModelProvider;

    private Provider<ChecklistFormViewModel> checklistFormViewModelProvider;

    private Provider<ChecklistSectionViewModel> checklistSectionViewModelProvider;

    private Provider<ChecklistSubsectionViewModel> checklistSubsectionViewModelProvider;

    private Provider<ChecklistTaskViewModel> checklistTaskViewModelProvider;

    private Provider<DataSyncViewModel> dataSyncViewModelProvider;

    private Provider<DefectDetailsViewModel> defectDetailsViewModelProvider;

    private Provider<DefectsViewModel> defectsViewModelProvider;

    private Provider<GeneralInfoViewModel> generalInfoViewModelProvider;

    private Provider<GeneralSectionViewModel> generalSectionViewModelProvider;

    private Provider<GeneralTaskViewModel> generalTaskViewModelProvider;

    private Provider<InspectionTemplatesViewModel> inspectionTemplatesViewModelProvider;

    private Provider<InspectionViewModel> inspectionViewModelProvider;

    private Provider<InspectionsListViewModel> inspectionsListViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<NonConformityCausesViewModel> nonConformityCausesViewModelProvider;

    private Provider<NonConformityCustomEvidenceViewModel> nonConformityCustomEvidenceViewModelProvider;

    private Provider<NonConformityDetailsViewModel> nonConformityDetailsViewModelProvider;

    private Provider<NonConformityEvidenceListViewModel> nonConformityEvidenceListViewModelProvider;

    private Provider<NonConformityEvidenceViewModel> nonConformityEvidenceViewModelProvider;

    private Provider<PscCodeViewModel> pscCodeViewModelProvider;

    private Provider<RecordViewModel> recordViewModelProvider;

    private Provider<SelectCrewViewModel> selectCrewViewModelProvider;

    private Provider<SelectPortViewModel> selectPortViewModelProvider;

    private Provider<SelectVesselViewModel> selectVesselViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<TenantViewModel> tenantViewModelProvider;

    /**
     * Stores the handle before initialize, so the providers can pass it into ViewModel
     * constructors.
     */
    private ViewModelCImpl(DaggerSafeViewApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam);

    }

    /**
     * Built per call. AppStateViewModel, AuthViewModel and DataSyncViewModel each receive their
     * own.
     */
    private GetUserInteractor getUserInteractor() {
      return new GetUserInteractor(singletonC.userRepositoryProvider.get());
    }

    /**
     * New per ViewModel, combining the cached logger, metrics and user repository. The
     * certificate, checklist and general task ViewModels take one.
     */
    private AnalyticsInteractor analyticsInteractor() {
      return new AnalyticsInteractor(singletonC.coreLoggerProvider.get(), singletonC.coreMetricsProvider.get(), singletonC.userRepositoryProvider.get());
    }

    /**
     * Used by LoginViewModel together with getOAuthConfigurationInteractor, which reads the tenant
     * repository.
     */
    private LoginInteractor loginInteractor() {
      return new LoginInteractor(singletonC.userRepositoryProvider.get());
    }

    private GetOAuthConfigurationInteractor getOAuthConfigurationInteractor() {
      return new GetOAuthConfigurationInteractor(singletonC.tenantRepositoryProvider.get());
    }

    /**
     * The vessel lookup and sync interactors wrap the same cached vessel repository and both go to
     * SelectVesselViewModel.
     */
    private GetVesselsInteractor getVesselsInteractor() {
      return new GetVesselsInteractor(singletonC.vesselRepositoryProvider.get());
    }

    private SyncVesselsInteractor syncVesselsInteractor() {
      return new SyncVesselsInteractor(singletonC.vesselRepositoryProvider.get());
    }

    /**
     * Builds from the Application held by the root's module.
     */
    private AppInfoInteractor appInfoInteractor() {
      return new AppInfoInteractor(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule));
    }

    /**
     * Assigns ids 0 to 30 in the same order as the map keys. Each id must match its branch in
     * SwitchingProvider.get; nothing is built until a get runs.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam) {
      this.appStateViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 0);
      this.authViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 1);
      this.certificateFormViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 2);
      this.certificateSectionViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 3);
      this.certificateTaskViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 4);
      this.checklistFormViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 5);
      this.checklistSectionViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 6);
      this.checklistSubsectionViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 7);
      this.checklistTaskViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 8);
      this.dataSyncViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 9);
      this.defectDetailsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 10);
      this.defectsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 11);
      this.generalInfoViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 12);
      this.generalSectionViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 13);
      this.generalTaskViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 14);
      this.inspectionTemplatesViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 15);
      this.inspectionViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 16);
      this.inspectionsListViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 17);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 18);
      this.nonConformityCausesViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 19);
      this.nonConformityCustomEvidenceViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 20);
      this.nonConformityDetailsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 21);
      this.nonConformityEvidenceListViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 22);
      this.nonConformityEvidenceViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 23);
      this.pscCodeViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 24);
      this.recordViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 25);
      this.selectCrewViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 26);
      this.selectPortViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 27);
      this.selectVesselViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 28);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 29);
      this.tenantViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 30);
    }

    /**
     * Keys are the ViewModels' fully qualified class names. The map is rebuilt on each call but
     * always points at the same provider fields, and capacity 31 equals the number of entries.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(31).put("com.bradador.safeview.ui.AppStateViewModel", ((Provider) appStateViewModelProvider)).put("com.bradador.safeview.ui.common.AuthViewModel", ((Provider) authViewModelProvider)).put("com.bradador.safeview.ui.certificate.form.CertificateFormViewModel", ((Provider) certificateFormViewModelProvider)).put("com.bradador.safeview.ui.certificate.section.CertificateSectionViewModel", ((Provider) certificateSectionViewModelProvider)).put("com.bradador.safeview.ui.certificate.task.CertificateTaskViewModel", ((Provider) certificateTaskViewModelProvider)).put("com.bradador.safeview.ui.checklist.form.ChecklistFormViewModel", ((Provider) checklistFormViewModelProvider)).put("com.bradador.safeview.ui.checklist.section.ChecklistSectionViewModel", ((Provider) checklistSectionViewModelProvider)).put("com.bradador.safeview.ui.checklist.subsection.ChecklistSubsectionViewModel", ((Provider) checklistSubsectionViewModelProvider)).put("com.bradador.safeview.ui.checklist.task.ChecklistTaskViewModel", ((Provider) checklistTaskViewModelProvider)).put("com.bradador.safeview.ui.sync.DataSyncViewModel", ((Provider) dataSyncViewModelProvider)).put("com.bradador.safeview.ui.defect.defectdetails.DefectDetailsViewModel", ((Provider) defectDetailsViewModelProvider)).put("com.bradador.safeview.ui.defect.list.DefectsViewModel", ((Provider) defectsViewModelProvider)).put("com.bradador.safeview.ui.general.info.GeneralInfoViewModel", ((Provider) generalInfoViewModelProvider)).put("com.bradador.safeview.ui.general.section.GeneralSectionViewModel", ((Provider) generalSectionViewModelProvider)).put("com.bradador.safeview.ui.general.task.GeneralTaskViewModel", ((Provider) generalTaskViewModelProvider)).put("com.bradador.safeview.ui.template.InspectionTemplatesViewModel", ((Provider) inspectionTemplatesViewModelProvider)).put("com.bradador.safeview.ui.inspection.InspectionViewModel", ((Provider) inspectionViewModelProvider)).put("com.bradador.safeview.ui.inspection.list.InspectionsListViewModel", ((Provider) inspectionsListViewModelProvider)).put("com.bradador.safeview.ui.login.LoginViewModel", ((Provider) loginViewModelProvider)).put("com.bradador.safeview.ui.defect.nonconformitydetails.causes.NonConformityCausesViewModel", ((Provider) nonConformityCausesViewModelProvider)).put("com.bradador.safeview.ui.defect.nonconformitydetails.evidence.custom.NonConformityCustomEvidenceViewModel", ((Provider) nonConformityCustomEvidenceViewModelProvider)).put("com.bradador.safeview.ui.defect.nonconformitydetails.NonConformityDetailsViewModel", ((Provider) nonConformityDetailsViewModelProvider)).put("com.bradador.safeview.ui.defect.nonconformitydetails.evidence.list.NonConformityEvidenceListViewModel", ((Provider) nonConformityEvidenceListViewModelProvider)).put("com.bradador.safeview.ui.defect.nonconformitydetails.evidence.evidence.NonConformityEvidenceViewModel", ((Provider) nonConformityEvidenceViewModelProvider)).put("com.bradador.safeview.ui.defect.defectdetails.psc.PscCodeViewModel", ((Provider) pscCodeViewModelProvider)).put("com.bradador.safeview.ui.general.record.RecordViewModel", ((Provider) recordViewModelProvider)).put("com.bradador.safeview.ui.crew.SelectCrewViewModel", ((Provider) selectCrewViewModelProvider)).put("com.bradador.safeview.ui.port.SelectPortViewModel", ((Provider) selectPortViewModelProvider)).put("com.bradador.safeview.ui.vessel.SelectVesselViewModel", ((Provider) selectVesselViewModelProvider)).put("com.bradador.safeview.ui.settings.SettingsViewModel", ((Provider) settingsViewModelProvider)).put("com.bradador.safeview.ui.tenant.TenantViewModel", ((Provider) tenantViewModelProvider)).build();
    }

    /**
     * ViewModel-scope variant of the root switch. It carries this component so branches can read
     * savedStateHandle and the scoped helper methods, and carries the root for the shared
     * factories.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerSafeViewApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(DaggerSafeViewApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Example: id 8 builds a ChecklistTaskViewModel from five fresh interactors plus this
        // component's handle. One of them, checklistTaskFieldActionInteractorImpl, builds three
        // more. Only the logger, metrics and repositories come from cache.
        switch (id) {
          case 0: // com.bradador.safeview.ui.AppStateViewModel
          // AppStateViewModel takes no SavedStateHandle; it uses user, tenant config and initial
          // sync interactors.
          return (T) new AppStateViewModel(viewModelCImpl.getUserInteractor(), singletonC.getTenantConfigInteractorImpl(), singletonC.initialSyncInteractorImpl());

          case 1: // com.bradador.safeview.ui.common.AuthViewModel
          // Shares with AppStateViewModel the user and initial sync interactor types, but gets
          // separate instances.
          return (T) new AuthViewModel(viewModelCImpl.getUserInteractor(), singletonC.initialSyncInteractorImpl());

          case 2: // com.bradador.safeview.ui.certificate.form.CertificateFormViewModel
          return (T) new CertificateFormViewModel(singletonC.getFormDetailsInteractorImpl(), viewModelCImpl.savedStateHandle);

          case 3: // com.bradador.safeview.ui.certificate.section.CertificateSectionViewModel
          return (T) new CertificateSectionViewModel(singletonC.getCertificateSectionDetailsInteractorImpl(), viewModelCImpl.savedStateHandle);

          case 4: // com.bradador.safeview.ui.certificate.task.CertificateTaskViewModel
          // The validator is created with new and no arguments, so each ViewModel owns its own
          // validator.
          return (T) new CertificateTaskViewModel(singletonC.getCertificateTaskInteractorImpl(), new CertificateTaskValidator2(), singletonC.getNextTaskInteractorImpl2(), singletonC.updateCertificateTaskInteractorImpl2(), viewModelCImpl.analyticsInteractor(), viewModelCImpl.savedStateHandle);

          case 5: // com.bradador.safeview.ui.checklist.form.ChecklistFormViewModel
          return (T) new ChecklistFormViewModel(singletonC.getChecklistFormInteractorImpl(), viewModelCImpl.savedStateHandle);

          case 6: // com.bradador.safeview.ui.checklist.section.ChecklistSectionViewModel
          return (T) new ChecklistSectionViewModel(singletonC.getChecklistSectionDetailsInteractorImpl(), viewModelCImpl.savedStateHandle);

          case 7: // com.bradador.safeview.ui.checklist.subsection.ChecklistSubsectionViewModel
          // Uses the same section details interactor type as the checklist section ViewModel.
          return (T) new ChecklistSubsectionViewModel(singletonC.getChecklistSectionDetailsInteractorImpl(), viewModelCImpl.savedStateHandle);

          case 8: // com.bradador.safeview.ui.checklist.task.ChecklistTaskViewModel
          return (T) new ChecklistTaskViewModel(singletonC.getChecklistTaskInteractorImpl(), singletonC.defectCodesInteractorImpl(), singletonC.getNextTaskInteractorImpl2(), singletonC.checklistTaskFieldActionInteractorImpl(), viewModelCImpl.analyticsInteractor(), viewModelCImpl.savedStateHandle);

          case 9: // com.bradador.safeview.ui.sync.DataSyncViewModel
          // No SavedStateHandle; the work manager helper is rebuilt for this ViewModel.
          return (T) new DataSyncViewModel(viewModelCImpl.getUserInteractor(), singletonC.workManagerHelper());

          case 10: // com.bradador.safeview.ui.defect.defectdetails.DefectDetailsViewModel
          return (T) new DefectDetailsViewModel(singletonC.getDefectsInteractorImpl(), singletonC.editDefectInteractorImpl(), singletonC.defectFieldActionInteractorImpl(), viewModelCImpl.savedStateHandle);

          case 11: // com.bradador.safeview.ui.defect.list.DefectsViewModel
          // Four interactors covering defects and non-conformities, each newly built.
          return (T) new DefectsViewModel(singletonC.getDefectsInteractorImpl(), singletonC.editDefectInteractorImpl(), singletonC.getNonConformityInteractorImpl(), singletonC.editNonConformityInteractorImpl(), viewModelCImpl.savedStateHandle);

          case 12: // com.bradador.safeview.ui.general.info.GeneralInfoViewModel
          // The inspection types interactor and the validator are created with new and no
          // arguments.
          return (T) new GeneralInfoViewModel(singletonC.getInspectionGeneralTaskInteractorImpl(), new GetInspectionTypesInteractor2(), new GeneralInfoValidator(), singletonC.updateInspectionFieldsInteractorImpl(), viewModelCImpl.savedStateHandle);

          case 13: // com.bradador.safeview.ui.general.section.GeneralSectionViewModel
          return (T) new GeneralSectionViewModel(singletonC.getGeneralSectionInteractorImpl(), viewModelCImpl.savedStateHandle);

          case 14: // com.bradador.safeview.ui.general.task.GeneralTaskViewModel
          // GeneralTaskValidator is also built inline, one per ViewModel.
          return (T) new GeneralTaskViewModel(singletonC.getGeneralTaskInteractorImpl(), singletonC.editGeneralTaskInteractorImpl(), new GeneralTaskValidator(), singletonC.getNextTaskInteractorImpl2(), viewModelCImpl.analyticsInteractor(), viewModelCImpl.savedStateHandle);

          case 15: // com.bradador.safeview.ui.template.InspectionTemplatesViewModel
          // Builds a new template sync interactor around the cached template and tenant
          // repositories.
          return (T) new InspectionTemplatesViewModel(singletonC.getInspectionTemplatesInteractorImpl(), singletonC.createInspectionInteractorImpl(), singletonC.syncInspectionTemplatesInteractorImpl(), viewModelCImpl.savedStateHandle);

          case 16: // com.bradador.safeview.ui.inspection.InspectionViewModel
          return (T) new InspectionViewModel(singletonC.getInspectionDetailsInteractorImpl(), singletonC.workManagerHelper(), viewModelCImpl.savedStateHandle);

          case 17: // com.bradador.safeview.ui.inspection.list.InspectionsListViewModel
          // No SavedStateHandle. All four interactors wrap the cached inspection repository, and
          // sync also reads the user repository.
          return (T) new InspectionsListViewModel(singletonC.getInspectionsListInteractorImpl(), singletonC.downloadInspectionInteractorImpl(), singletonC.deleteInspectionInteractorImpl(), singletonC.syncInspectionsInteractorImpl());

          case 18: // com.bradador.safeview.ui.login.LoginViewModel
          // No SavedStateHandle; both interactors come from this component's scoped helpers.
          return (T) new LoginViewModel(viewModelCImpl.loginInteractor(), viewModelCImpl.getOAuthConfigurationInteractor());

          case 19: // com.bradador.safeview.ui.defect.nonconformitydetails.causes.NonConformityCausesViewModel
          return (T) new NonConformityCausesViewModel(singletonC.getNonConformityCausesInteractorImpl(), singletonC.getNonConformityInteractorImpl(), singletonC.editNonConformityInteractorImpl(), viewModelCImpl.savedStateHandle);

          case 20: // com.bradador.safeview.ui.defect.nonconformitydetails.evidence.custom.NonConformityCustomEvidenceViewModel
          return (T) new NonConformityCustomEvidenceViewModel(singletonC.getNonConformityEvidenceInteractorImpl(), singletonC.editNonConformityEvidenceInteractorImpl(), singletonC.downloadPhotoAttachmentInteractorImpl(), viewModelCImpl.savedStateHandle);

          case 21: // com.bradador.safeview.ui.defect.nonconformitydetails.NonConformityDetailsViewModel
          return (T) new NonConformityDetailsViewModel(singletonC.getNonConformityInteractorImpl(), singletonC.editNonConformityInteractorImpl(), viewModelCImpl.savedStateHandle);

          case 22: // com.bradador.safeview.ui.defect.nonconformitydetails.evidence.list.NonConformityEvidenceListViewModel
          return (T) new NonConformityEvidenceListViewModel(singletonC.getNonConformityInteractorImpl(), singletonC.editNonConformityEvidenceInteractorImpl(), viewModelCImpl.savedStateHandle);

          case 23: // com.bradador.safeview.ui.defect.nonconformitydetails.evidence.evidence.NonConformityEvidenceViewModel
          return (T) new NonConformityEvidenceViewModel(singletonC.getDefectsInteractorImpl(), viewModelCImpl.savedStateHandle);

          case 24: // com.bradador.safeview.ui.defect.defectdetails.psc.PscCodeViewModel
          return (T) new PscCodeViewModel(singletonC.getDefectsInteractorImpl(), singletonC.editDefectInteractorImpl(), singletonC.defectCodesInteractorImpl(), viewModelCImpl.savedStateHandle);

          case 25: // com.bradador.safeview.ui.general.record.RecordViewModel
          return (T) new RecordViewModel(singletonC.getGeneralTaskInteractorImpl(), singletonC.editGeneralTaskInteractorImpl(), viewModelCImpl.savedStateHandle);

          case 26: // com.bradador.safeview.ui.crew.SelectCrewViewModel
          return (T) new SelectCrewViewModel(singletonC.getGeneralTaskInteractorImpl(), singletonC.getCrewListInteractorImpl(), singletonC.editGeneralTaskInteractorImpl(), viewModelCImpl.savedStateHandle);

          case 27: // com.bradador.safeview.ui.port.SelectPortViewModel
          // No SavedStateHandle; both interactors wrap the cached port repository.
          return (T) new SelectPortViewModel(singletonC.getCountriesWithPortsInteractorImpl(), singletonC.syncCountriesAndPortsInteractorImpl());

          case 28: // com.bradador.safeview.ui.vessel.SelectVesselViewModel
          // No SavedStateHandle; both interactors come from this component's scoped helpers.
          return (T) new SelectVesselViewModel(viewModelCImpl.getVesselsInteractor(), viewModelCImpl.syncVesselsInteractor());

          case 29: // com.bradador.safeview.ui.settings.SettingsViewModel
          // Combines the tenant config interactor with app info read from the Application.
          return (T) new SettingsViewModel(singletonC.getTenantConfigInteractorImpl(), viewModelCImpl.appInfoInteractor());

          case 30: // com.bradador.safeview.ui.tenant.TenantViewModel
          // Builds a fetch interactor with its own DeeplinkParser next to the tenant config
          // reader.
          return (T) new TenantViewModel(singletonC.getTenantConfigInteractorImpl(), singletonC.fetchTenantConfigInteractorImpl());

          // Reached only when a provider was created with an id outside 0 to 30.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Retained scope between the root and each activity. Its single binding is the retained
   * lifecycle.
   */
  private static final class ActivityRetainedCImpl extends SafeViewApp_HiltComponents.ActivityRetainedC {
    private final DaggerSafeViewApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Cached in initialize, so each retained component has exactly one lifecycle.
     */
    private Provider<ActivityRetainedLifecycle> lifecycleProvider;

    private ActivityRetainedCImpl(DaggerSafeViewApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck keeps the object from id 0, so repeated getActivityRetainedLifecycle calls
      // return it.
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonC, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // New activity builder per call, each tied to this retained component.
      return new ActivityCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the same lifecycle object on every call for this retained component.
      return lifecycleProvider.get();
    }

    /**
     * Switch for the retained scope; only id 0 has a branch.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerSafeViewApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(DaggerSafeViewApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          // Each retained component asks for this once, through its DoubleCheck wrapper.
          return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          // Reached only for an id other than 0.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
