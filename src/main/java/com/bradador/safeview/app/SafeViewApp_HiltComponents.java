/*
 * Declares the Dagger component tree for the app: a singleton-scoped root, SingletonC, and nested
 * subcomponents for activity-retained, activity, view model, service, view, fragment and
 * view-with-fragment lifetimes. Each parent reaches a child through a small module that names the
 * child in its subcomponents list and binds the child's Builder to the matching Hilt builder type,
 * so Hilt's component managers can ask for that library type and get this tree's builder. Bindings
 * flow downward: a child sees everything its ancestors provide plus its own modules. The chain
 * runs SingletonC to ActivityRetainedC and ServiceC, ActivityRetainedC to ActivityC and
 * ViewModelC, ActivityC to FragmentC and ViewC, and FragmentC to ViewWithFragmentC.
 */
package com.bradador.safeview.app;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.bradador.safeview.di.BaseModule;
import com.bradador.safeview.di.DatabaseModule;
import com.bradador.safeview.di.InteractorModule;
import com.bradador.safeview.di.NetworkModule;
import com.bradador.safeview.di.RepositoryModule;
import com.bradador.safeview.di.WorkManagerModule;
import com.bradador.safeview.ui.AppStateViewModel_HiltModules;
import com.bradador.safeview.ui.MainActivity_GeneratedInjector;
import com.bradador.safeview.ui.certificate.form.CertificateFormFragment_GeneratedInjector;
import com.bradador.safeview.ui.certificate.form.CertificateFormViewModel_HiltModules;
import com.bradador.safeview.ui.certificate.section.CertificateSectionFragment_GeneratedInjector;
import com.bradador.safeview.ui.certificate.section.CertificateSectionViewModel_HiltModules;
import com.bradador.safeview.ui.certificate.task.CertificateTaskFragment_GeneratedInjector;
import com.bradador.safeview.ui.certificate.task.CertificateTaskViewModel_HiltModules;
import com.bradador.safeview.ui.checklist.form.ChecklistFormFragment_GeneratedInjector;
import com.bradador.safeview.ui.checklist.form.ChecklistFormViewModel_HiltModules;
import com.bradador.safeview.ui.checklist.section.ChecklistSectionFragment_GeneratedInjector;
import com.bradador.safeview.ui.checklist.section.ChecklistSectionViewModel_HiltModules;
import com.bradador.safeview.ui.checklist.subsection.ChecklistSubsectionFragment_GeneratedInjector;
import com.bradador.safeview.ui.checklist.subsection.ChecklistSubsectionViewModel_HiltModules;
import com.bradador.safeview.ui.checklist.task.ChecklistTaskFragment_GeneratedInjector;
import com.bradador.safeview.ui.checklist.task.ChecklistTaskViewModel_HiltModules;
import com.bradador.safeview.ui.common.AuthViewModel_HiltModules;
import com.bradador.safeview.ui.crew.SelectCrewFragment_GeneratedInjector;
import com.bradador.safeview.ui.crew.SelectCrewViewModel_HiltModules;
import com.bradador.safeview.ui.defect.defectdetails.DefectDetailsFragment_GeneratedInjector;
import com.bradador.safeview.ui.defect.defectdetails.DefectDetailsViewModel_HiltModules;
import com.bradador.safeview.ui.defect.defectdetails.psc.PscCodeFragment_GeneratedInjector;
import com.bradador.safeview.ui.defect.defectdetails.psc.PscCodeViewModel_HiltModules;
import com.bradador.safeview.ui.defect.list.DefectsFragment_GeneratedInjector;
import com.bradador.safeview.ui.defect.list.DefectsViewModel_HiltModules;
import com.bradador.safeview.ui.defect.nonconformitydetails.NonConformityDetailsFragment_GeneratedInjector;
import com.bradador.safeview.ui.defect.nonconformitydetails.NonConformityDetailsViewModel_HiltModules;
import com.bradador.safeview.ui.defect.nonconformitydetails.causes.NonConformityCausesFragment_GeneratedInjector;
import com.bradador.safeview.ui.defect.nonconformitydetails.causes.NonConformityCausesViewModel_HiltModules;
import com.bradador.safeview.ui.defect.nonconformitydetails.evidence.custom.NonConformityCustomEvidenceFragment_GeneratedInjector;
import com.bradador.safeview.ui.defect.nonconformitydetails.evidence.custom.NonConformityCustomEvidenceViewModel_HiltModules;
import com.bradador.safeview.ui.defect.nonconformitydetails.evidence.evidence.NonConformityEvidenceFragment_GeneratedInjector;
import com.bradador.safeview.ui.defect.nonconformitydetails.evidence.evidence.NonConformityEvidenceViewModel_HiltModules;
import com.bradador.safeview.ui.defect.nonconformitydetails.evidence.list.NonConformityEvidenceListFragment_GeneratedInjector;
import com.bradador.safeview.ui.defect.nonconformitydetails.evidence.list.NonConformityEvidenceListViewModel_HiltModules;
import com.bradador.safeview.ui.general.info.GeneralInfoFragment_GeneratedInjector;
import com.bradador.safeview.ui.general.info.GeneralInfoViewModel_HiltModules;
import com.bradador.safeview.ui.general.record.RecordFragment_GeneratedInjector;
import com.bradador.safeview.ui.general.record.RecordViewModel_HiltModules;
import com.bradador.safeview.ui.general.section.GeneralSectionFragment_GeneratedInjector;
import com.bradador.safeview.ui.general.section.GeneralSectionViewModel_HiltModules;
import com.bradador.safeview.ui.general.task.GeneralTaskFragment_GeneratedInjector;
import com.bradador.safeview.ui.general.task.GeneralTaskViewModel_HiltModules;
import com.bradador.safeview.ui.inspection.InspectionFragment_GeneratedInjector;
import com.bradador.safeview.ui.inspection.InspectionViewModel_HiltModules;
import com.bradador.safeview.ui.inspection.list.InspectionsListFragment_GeneratedInjector;
import com.bradador.safeview.ui.inspection.list.InspectionsListViewModel_HiltModules;
import com.bradador.safeview.ui.login.LoginFragment_GeneratedInjector;
import com.bradador.safeview.ui.login.LoginViewModel_HiltModules;
import com.bradador.safeview.ui.port.SelectPortFragment_GeneratedInjector;
import com.bradador.safeview.ui.port.SelectPortViewModel_HiltModules;
import com.bradador.safeview.ui.settings.SettingsFragment_GeneratedInjector;
import com.bradador.safeview.ui.settings.SettingsViewModel_HiltModules;
import com.bradador.safeview.ui.sync.DataSyncFragment_GeneratedInjector;
import com.bradador.safeview.ui.sync.DataSyncViewModel_HiltModules;
import com.bradador.safeview.ui.template.InspectionTemplatesFragment_GeneratedInjector;
import com.bradador.safeview.ui.template.InspectionTemplatesViewModel_HiltModules;
import com.bradador.safeview.ui.tenant.TenantFragment_GeneratedInjector;
import com.bradador.safeview.ui.tenant.TenantViewModel_HiltModules;
import com.bradador.safeview.ui.vessel.SelectVesselFragment_GeneratedInjector;
import com.bradador.safeview.ui.vessel.SelectVesselViewModel_HiltModules;
import com.bradador.safeview.work.InitialSyncWorker_HiltModule;
import com.bradador.safeview.work.UploadInspectionWorker_HiltModule;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Acts only as a holder, so Dagger annotations elsewhere in this class can name every component
 * and module as SafeViewApp_HiltComponents.X.
 */
public final class SafeViewApp_HiltComponents {
  /**
   * Private and empty, so the holder itself can never be instantiated.
   */
  private SafeViewApp_HiltComponents() {
  }

  /**
   * Naming ActivityRetainedC under subcomponents makes ActivityRetainedC.Builder injectable in any
   * component that includes this module; SingletonC includes it, which makes ActivityRetainedC a
   * child of the root.
   */
  @dagger.Module(
      subcomponents = SafeViewApp_HiltComponents.ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Maps the Hilt library type to this tree's builder, so a request for
     * ActivityRetainedComponentBuilder yields ActivityRetainedC.Builder; without it Dagger would
     * report a missing binding for the library type.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Makes ActivityC a child of whichever component includes this module, which here is
   * ActivityRetainedC, so each ActivityC inherits the retained and root bindings.
   */
  @dagger.Module(
      subcomponents = SafeViewApp_HiltComponents.ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * Lets code that only knows ActivityComponentBuilder receive ActivityC.Builder.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Included by SingletonC, so ServiceC hangs directly off the root and never sees activity-level
   * bindings.
   */
  @dagger.Module(
      subcomponents = SafeViewApp_HiltComponents.ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    /**
     * Lets code that only knows ServiceComponentBuilder receive ServiceC.Builder.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Included by ActivityRetainedC, so every ViewModelC is built from a retained component and
   * shares its bindings rather than any activity's.
   */
  @dagger.Module(
      subcomponents = SafeViewApp_HiltComponents.ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    /**
     * Lets code that only knows ViewModelComponentBuilder receive ViewModelC.Builder.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Included by ActivityC, making ViewC a child of the activity component.
   */
  @dagger.Module(
      subcomponents = SafeViewApp_HiltComponents.ViewC.class
  )
  abstract interface ViewCBuilderModule {
    /**
     * Lets code that only knows ViewComponentBuilder receive ViewC.Builder.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Included by ActivityC, making FragmentC a child of the activity component, so fragments see
   * activity bindings.
   */
  @dagger.Module(
      subcomponents = SafeViewApp_HiltComponents.FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    /**
     * Lets code that only knows FragmentComponentBuilder receive FragmentC.Builder.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Included by FragmentC, which makes ViewWithFragmentC the deepest level of the tree.
   */
  @dagger.Module(
      subcomponents = SafeViewApp_HiltComponents.ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Lets code that only knows ViewWithFragmentComponentBuilder receive
     * ViewWithFragmentC.Builder.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          BaseModule.class,
          DatabaseModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          InitialSyncWorker_HiltModule.class,
          InteractorModule.class,
          NetworkModule.class,
          RepositoryModule.class,
          SafeViewApp_HiltComponents.ActivityRetainedCBuilderModule.class,
          SafeViewApp_HiltComponents.ServiceCBuilderModule.class,
          UploadInspectionWorker_HiltModule.class,
          WorkManagerModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements SafeViewApp_GeneratedInjector,
      WorkManagerInitializer.WorkManagerInitializerEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Child of SingletonC; its builder modules make ActivityC and ViewModelC its children, which
   * means both share whatever this component provides. Every view model named here by its
   * KeyModule also appears in ViewModelC by its BindsModule, so a view model added to one list
   * must be added to the other to keep them matched.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          SafeViewApp_HiltComponents.ActivityCBuilderModule.class,
          SafeViewApp_HiltComponents.ViewModelCBuilderModule.class,
          AppStateViewModel_HiltModules.KeyModule.class,
          AuthViewModel_HiltModules.KeyModule.class,
          CertificateFormViewModel_HiltModules.KeyModule.class,
          CertificateSectionViewModel_HiltModules.KeyModule.class,
          CertificateTaskViewModel_HiltModules.KeyModule.class,
          ChecklistFormViewModel_HiltModules.KeyModule.class,
          ChecklistSectionViewModel_HiltModules.KeyModule.class,
          ChecklistSubsectionViewModel_HiltModules.KeyModule.class,
          ChecklistTaskViewModel_HiltModules.KeyModule.class,
          DataSyncViewModel_HiltModules.KeyModule.class,
          DefectDetailsViewModel_HiltModules.KeyModule.class,
          DefectsViewModel_HiltModules.KeyModule.class,
          GeneralInfoViewModel_HiltModules.KeyModule.class,
          GeneralSectionViewModel_HiltModules.KeyModule.class,
          GeneralTaskViewModel_HiltModules.KeyModule.class,
          InspectionTemplatesViewModel_HiltModules.KeyModule.class,
          InspectionViewModel_HiltModules.KeyModule.class,
          InspectionsListViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          NonConformityCausesViewModel_HiltModules.KeyModule.class,
          NonConformityCustomEvidenceViewModel_HiltModules.KeyModule.class,
          NonConformityDetailsViewModel_HiltModules.KeyModule.class,
          NonConformityEvidenceListViewModel_HiltModules.KeyModule.class,
          NonConformityEvidenceViewModel_HiltModules.KeyModule.class,
          PscCodeViewModel_HiltModules.KeyModule.class,
          RecordViewModel_HiltModules.KeyModule.class,
          SelectCrewViewModel_HiltModules.KeyModule.class,
          SelectPortViewModel_HiltModules.KeyModule.class,
          SelectVesselViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          TenantViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Dagger implements this builder; the root hands it out through
    // ActivityRetainedCBuilderModule, and extending the Hilt interface lets code that knows only
    // the library type build this component.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC; the two builder modules make FragmentC and ViewC its children.
   * Implementing the view model factory entry points here lets an activity's view model requests
   * draw on the parent's view model keys, while the injector interface gives Dagger a
   * members-injection method for the activity.
   */
  @Subcomponent(
      modules = {
          SafeViewApp_HiltComponents.FragmentCBuilderModule.class,
          SafeViewApp_HiltComponents.ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements ActivityComponent,
      MainActivity_GeneratedInjector,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Reached from ActivityRetainedC through ActivityCBuilderModule, so a new ActivityC is built
    // per request from that parent.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC and sibling of ActivityC, so it sees retained and root bindings but
   * nothing activity- or fragment-level. Its BindsModule list pairs entry for entry with the
   * KeyModule list on ActivityRetainedC. Implementing ViewModelFactoriesEntryPoint lets Hilt's
   * view model factory pull view model providers from each new instance of this component.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          AppStateViewModel_HiltModules.BindsModule.class,
          AuthViewModel_HiltModules.BindsModule.class,
          CertificateFormViewModel_HiltModules.BindsModule.class,
          CertificateSectionViewModel_HiltModules.BindsModule.class,
          CertificateTaskViewModel_HiltModules.BindsModule.class,
          ChecklistFormViewModel_HiltModules.BindsModule.class,
          ChecklistSectionViewModel_HiltModules.BindsModule.class,
          ChecklistSubsectionViewModel_HiltModules.BindsModule.class,
          ChecklistTaskViewModel_HiltModules.BindsModule.class,
          DataSyncViewModel_HiltModules.BindsModule.class,
          DefectDetailsViewModel_HiltModules.BindsModule.class,
          DefectsViewModel_HiltModules.BindsModule.class,
          GeneralInfoViewModel_HiltModules.BindsModule.class,
          GeneralSectionViewModel_HiltModules.BindsModule.class,
          GeneralTaskViewModel_HiltModules.BindsModule.class,
          InspectionTemplatesViewModel_HiltModules.BindsModule.class,
          InspectionViewModel_HiltModules.BindsModule.class,
          InspectionsListViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          NonConformityCausesViewModel_HiltModules.BindsModule.class,
          NonConformityCustomEvidenceViewModel_HiltModules.BindsModule.class,
          NonConformityDetailsViewModel_HiltModules.BindsModule.class,
          NonConformityEvidenceListViewModel_HiltModules.BindsModule.class,
          NonConformityEvidenceViewModel_HiltModules.BindsModule.class,
          PscCodeViewModel_HiltModules.BindsModule.class,
          RecordViewModel_HiltModules.BindsModule.class,
          SelectCrewViewModel_HiltModules.BindsModule.class,
          SelectPortViewModel_HiltModules.BindsModule.class,
          SelectVesselViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          TenantViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Reached from ActivityRetainedC through ViewModelCBuilderModule, so each built ViewModelC
    // shares its parent's bindings.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Child of SingletonC with no modules of its own, so a service can resolve only root bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    /**
     * Reached from the root through ServiceCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Child of ActivityC with no modules of its own; it inherits activity, retained and root
   * bindings and nothing from fragments.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    /**
     * Reached from ActivityC through ViewCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Child of ActivityC, so fragments resolve activity, retained and root bindings. Each fragment
   * injector interface listed here gives Dagger one members-injection method, so a fragment class
   * missing from this list has no way to be injected by this component. Including
   * ViewWithFragmentCBuilderModule makes ViewWithFragmentC its child.
   */
  @Subcomponent(
      modules = SafeViewApp_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements CertificateFormFragment_GeneratedInjector,
      CertificateSectionFragment_GeneratedInjector,
      CertificateTaskFragment_GeneratedInjector,
      ChecklistFormFragment_GeneratedInjector,
      ChecklistSectionFragment_GeneratedInjector,
      ChecklistSubsectionFragment_GeneratedInjector,
      ChecklistTaskFragment_GeneratedInjector,
      SelectCrewFragment_GeneratedInjector,
      DefectDetailsFragment_GeneratedInjector,
      PscCodeFragment_GeneratedInjector,
      DefectsFragment_GeneratedInjector,
      NonConformityDetailsFragment_GeneratedInjector,
      NonConformityCausesFragment_GeneratedInjector,
      NonConformityCustomEvidenceFragment_GeneratedInjector,
      NonConformityEvidenceFragment_GeneratedInjector,
      NonConformityEvidenceListFragment_GeneratedInjector,
      GeneralInfoFragment_GeneratedInjector,
      RecordFragment_GeneratedInjector,
      GeneralSectionFragment_GeneratedInjector,
      GeneralTaskFragment_GeneratedInjector,
      InspectionFragment_GeneratedInjector,
      InspectionsListFragment_GeneratedInjector,
      LoginFragment_GeneratedInjector,
      SelectPortFragment_GeneratedInjector,
      SettingsFragment_GeneratedInjector,
      DataSyncFragment_GeneratedInjector,
      InspectionTemplatesFragment_GeneratedInjector,
      TenantFragment_GeneratedInjector,
      SelectVesselFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // Reached from ActivityC through FragmentCBuilderModule, one FragmentC per build.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of FragmentC with no modules of its own, so it sees fragment bindings in addition to
   * everything above FragmentC.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Reached from FragmentC through ViewWithFragmentCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
