/*
 * Maps each interactor interface to its concrete implementation, so callers inject the interface
 * and Dagger hands them the Impl. The module is an interface of abstract @Binds methods: Dagger
 * reads only their parameter and return types, never calls the methods and never creates a module
 * instance. Each Impl is built from its own binding, typically an @Inject constructor. The
 * interactors cover sync, inspections, tasks, defects, non-conformities, evidence, dictionaries,
 * templates, countries, crew and tenant configuration. No binding here carries a scope annotation,
 * so any reuse of an instance comes from the Impl class's own scope.
 */
package com.bradador.safeview.di

import com.bradador.safeview.interactor.country.GetCountriesWithPortsInteractor
import com.bradador.safeview.interactor.country.GetCountriesWithPortsInteractorImpl
import com.bradador.safeview.interactor.country.SyncCountriesAndPortsInteractor
import com.bradador.safeview.interactor.country.SyncCountriesAndPortsInteractorImpl
import com.bradador.safeview.interactor.crew.GetCrewListInteractor
import com.bradador.safeview.interactor.crew.GetCrewListInteractorImpl
import com.bradador.safeview.interactor.defect.DefectFieldActionInteractor
import com.bradador.safeview.interactor.defect.DefectFieldActionInteractorImpl
import com.bradador.safeview.interactor.defect.EditDefectInteractor
import com.bradador.safeview.interactor.defect.EditDefectInteractorImpl
import com.bradador.safeview.interactor.defect.EditNonConformityEvidenceInteractor
import com.bradador.safeview.interactor.defect.EditNonConformityEvidenceInteractorImpl
import com.bradador.safeview.interactor.defect.EditNonConformityInteractor
import com.bradador.safeview.interactor.defect.EditNonConformityInteractorImpl
import com.bradador.safeview.interactor.defect.GetDefectsInteractor
import com.bradador.safeview.interactor.defect.GetDefectsInteractorImpl
import com.bradador.safeview.interactor.defect.GetNonConformityEvidenceInteractor
import com.bradador.safeview.interactor.defect.GetNonConformityEvidenceInteractorImpl
import com.bradador.safeview.interactor.defect.GetNonConformityInteractor
import com.bradador.safeview.interactor.defect.GetNonConformityInteractorImpl
import com.bradador.safeview.interactor.dictionary.DefectCodesInteractor
import com.bradador.safeview.interactor.dictionary.DefectCodesInteractorImpl
import com.bradador.safeview.interactor.dictionary.GetNonConformityCausesInteractor
import com.bradador.safeview.interactor.dictionary.GetNonConformityCausesInteractorImpl
import com.bradador.safeview.interactor.evidence.DownloadPhotoAttachmentInteractor
import com.bradador.safeview.interactor.evidence.DownloadPhotoAttachmentInteractorImpl
import com.bradador.safeview.interactor.evidence.EditPhotoAttachmentInteractor
import com.bradador.safeview.interactor.evidence.EditPhotoAttachmentInteractorImpl
import com.bradador.safeview.interactor.form.GetFormDetailsInteractor
import com.bradador.safeview.interactor.form.GetFormDetailsInteractorImpl
import com.bradador.safeview.interactor.form.GetFormDetailsIosInteractor
import com.bradador.safeview.interactor.form.GetFormDetailsIosInteractorImpl
import com.bradador.safeview.interactor.inspection.CreateInspectionInteractor2
import com.bradador.safeview.interactor.inspection.CreateInspectionInteractorImpl
import com.bradador.safeview.interactor.inspection.DeleteInspectionInteractor2
import com.bradador.safeview.interactor.inspection.DeleteInspectionInteractorImpl
import com.bradador.safeview.interactor.inspection.DownloadInspectionInteractor2
import com.bradador.safeview.interactor.inspection.DownloadInspectionInteractorImpl
import com.bradador.safeview.interactor.inspection.GetInspectionDetailsInteractor
import com.bradador.safeview.interactor.inspection.GetInspectionDetailsInteractorImpl
import com.bradador.safeview.interactor.inspection.GetInspectionGeneralTaskInteractor
import com.bradador.safeview.interactor.inspection.GetInspectionGeneralTaskInteractorImpl
import com.bradador.safeview.interactor.inspection.GetInspectionsListInteractor2
import com.bradador.safeview.interactor.inspection.GetInspectionsListInteractorImpl
import com.bradador.safeview.interactor.inspection.SyncInspectionsInteractor2
import com.bradador.safeview.interactor.inspection.SyncInspectionsInteractorImpl
import com.bradador.safeview.interactor.inspection.UpdateInspectionFieldsInteractor
import com.bradador.safeview.interactor.inspection.UpdateInspectionFieldsInteractorImpl
import com.bradador.safeview.interactor.inspection.UploadInspectionInteractor2
import com.bradador.safeview.interactor.inspection.UploadInspectionInteractorImpl2
import com.bradador.safeview.interactor.section.GetCertificateSectionDetailsInteractor
import com.bradador.safeview.interactor.section.GetCertificateSectionDetailsInteractorImpl
import com.bradador.safeview.interactor.section.GetChecklistSectionDetailsInteractor
import com.bradador.safeview.interactor.section.GetChecklistSectionDetailsInteractorImpl
import com.bradador.safeview.interactor.sync.InitialSyncInteractor
import com.bradador.safeview.interactor.sync.InitialSyncInteractorImpl
import com.bradador.safeview.interactor.task.certificate.GetCertificateTaskInteractor
import com.bradador.safeview.interactor.task.certificate.GetCertificateTaskInteractorImpl
import com.bradador.safeview.interactor.task.certificate.UpdateCertificateTaskInteractor2
import com.bradador.safeview.interactor.task.certificate.UpdateCertificateTaskInteractorImpl2
import com.bradador.safeview.interactor.task.checklist.ChecklistTaskFieldActionInteractor
import com.bradador.safeview.interactor.task.checklist.ChecklistTaskFieldActionInteractorImpl
import com.bradador.safeview.interactor.task.checklist.GetChecklistFormInteractor
import com.bradador.safeview.interactor.task.checklist.GetChecklistFormInteractorImpl
import com.bradador.safeview.interactor.task.checklist.GetChecklistTaskInteractor
import com.bradador.safeview.interactor.task.checklist.GetChecklistTaskInteractorImpl
import com.bradador.safeview.interactor.task.checklist.GetNextTaskInteractor2
import com.bradador.safeview.interactor.task.checklist.GetNextTaskInteractorImpl2
import com.bradador.safeview.interactor.task.checklist.UpdateChecklistTaskInteractor2
import com.bradador.safeview.interactor.task.checklist.UpdateChecklistTaskInteractorImpl2
import com.bradador.safeview.interactor.task.general.EditGeneralTaskInteractor
import com.bradador.safeview.interactor.task.general.EditGeneralTaskInteractorImpl
import com.bradador.safeview.interactor.task.general.GetGeneralSectionInteractor
import com.bradador.safeview.interactor.task.general.GetGeneralSectionInteractorImpl
import com.bradador.safeview.interactor.task.general.GetGeneralTaskInteractor
import com.bradador.safeview.interactor.task.general.GetGeneralTaskInteractorImpl
import com.bradador.safeview.interactor.template.GetInspectionTemplatesInteractor2
import com.bradador.safeview.interactor.template.GetInspectionTemplatesInteractorImpl
import com.bradador.safeview.interactor.template.SyncInspectionTemplatesInteractor
import com.bradador.safeview.interactor.template.SyncInspectionTemplatesInteractorImpl
import com.bradador.safeview.interactor.tenant.FetchTenantConfigInteractor
import com.bradador.safeview.interactor.tenant.FetchTenantConfigInteractorImpl
import com.bradador.safeview.interactor.tenant.GetTenantConfigInteractor
import com.bradador.safeview.interactor.tenant.GetTenantConfigInteractorImpl

import dagger.Binds
import dagger.Module

@Module
interface InteractorModule {
    /**
     * Unscoped, so each injection site gets a fresh InitialSyncInteractorImpl unless that class
     * declares its own scope.
     */
    @Binds
    fun initialSync(impl: InitialSyncInteractorImpl): InitialSyncInteractor

    /**
     * The method name differs from the bound types, but Dagger ignores method names, so renaming
     * it changes nothing for consumers of GetInspectionDetailsInteractor.
     */
    @Binds
    fun getInspectionSummary(impl: GetInspectionDetailsInteractorImpl): GetInspectionDetailsInteractor

    /**
     * GetFormDetailsInteractor and GetFormDetailsIosInteractor, bound next, are separate types,
     * each with its own binding; a consumer receives the Impl that matches the exact interface it
     * requests.
     */
    @Binds
    fun getCertificateFormDetails(impl: GetFormDetailsInteractorImpl): GetFormDetailsInteractor

    @Binds
    fun getFormDetails(impl: GetFormDetailsIosInteractorImpl): GetFormDetailsIosInteractor

    @Binds
    fun getDefects(impl: GetDefectsInteractorImpl): GetDefectsInteractor

    /**
     * Matching is by type alone, so DefectCodesInteractor consumers get DefectCodesInteractorImpl
     * regardless of this method's name.
     */
    @Binds
    fun getPscCode(impl: DefectCodesInteractorImpl): DefectCodesInteractor

    @Binds
    fun getCertificateSectionDetails(impl: GetCertificateSectionDetailsInteractorImpl): GetCertificateSectionDetailsInteractor

    @Binds
    fun getChecklistSectionDetails(impl: GetChecklistSectionDetailsInteractorImpl): GetChecklistSectionDetailsInteractor

    @Binds
    fun getCertificateTask(impl: GetCertificateTaskInteractorImpl): GetCertificateTaskInteractor

    /**
     * Consumers must request UpdateCertificateTaskInteractor2 exactly; Dagger matches this binding
     * by that type alone.
     */
    @Binds
    fun updateCertificateTask(impl: UpdateCertificateTaskInteractorImpl2): UpdateCertificateTaskInteractor2

    @Binds
    fun getChecklistTask(impl: GetChecklistTaskInteractorImpl): GetChecklistTaskInteractor

    /**
     * Both sides carry the 2 suffix, so the checklist update path resolves only through
     * UpdateChecklistTaskInteractor2.
     */
    @Binds
    fun updateChecklistTask(impl: UpdateChecklistTaskInteractorImpl2): UpdateChecklistTaskInteractor2

    /**
     * The type is GetNextTaskInteractor2, while the method name speaks of a checklist task; only
     * the type decides which requests this binding satisfies.
     */
    @Binds
    fun getNextChecklistTask(impl: GetNextTaskInteractorImpl2): GetNextTaskInteractor2

    @Binds
    fun getInspectionGeneralTask(impl: GetInspectionGeneralTaskInteractorImpl): GetInspectionGeneralTaskInteractor

    @Binds
    fun getGeneralSection(impl: GetGeneralSectionInteractorImpl): GetGeneralSectionInteractor

    @Binds
    fun getGeneralTask(impl: GetGeneralTaskInteractorImpl): GetGeneralTaskInteractor

    @Binds
    fun editGeneralTask(impl: EditGeneralTaskInteractorImpl): EditGeneralTaskInteractor

    @Binds
    fun updateInspectionFields(impl: UpdateInspectionFieldsInteractorImpl): UpdateInspectionFieldsInteractor

    @Binds
    fun editDefect(impl: EditDefectInteractorImpl): EditDefectInteractor

    /**
     * Consumers inject DefectFieldActionInteractor; the method name plays no part in resolution.
     */
    @Binds
    fun defectTaskActionHandler(impl: DefectFieldActionInteractorImpl): DefectFieldActionInteractor

    @Binds
    fun checklistTaskActionHandler(impl: ChecklistTaskFieldActionInteractorImpl): ChecklistTaskFieldActionInteractor

    /**
     * Fetch and Get tenant config are two distinct interfaces, so each has its own Impl and
     * neither satisfies a request for the other.
     */
    @Binds
    fun fetchTenantConfig(impl: FetchTenantConfigInteractorImpl): FetchTenantConfigInteractor

    @Binds
    fun getTenantConfig(impl: GetTenantConfigInteractorImpl): GetTenantConfigInteractor

    @Binds
    fun getNonConformity(impl: GetNonConformityInteractorImpl): GetNonConformityInteractor

    @Binds
    fun editNonConformity(impl: EditNonConformityInteractorImpl): EditNonConformityInteractor

    @Binds
    fun getNonConformityCauses(impl: GetNonConformityCausesInteractorImpl): GetNonConformityCausesInteractor

    /**
     * Non-conformity evidence has separate edit and get interfaces, each bound to its own Impl
     * here and on the next binding.
     */
    @Binds
    fun editNonConformityEvidence(impl: EditNonConformityEvidenceInteractorImpl): EditNonConformityEvidenceInteractor

    @Binds
    fun getNonConformityEvidence(impl: GetNonConformityEvidenceInteractorImpl): GetNonConformityEvidenceInteractor

    /**
     * Photo attachments are likewise split into an edit interface and a download interface, each
     * with its own Impl.
     */
    @Binds
    fun editPhotoAttachment(impl: EditPhotoAttachmentInteractorImpl): EditPhotoAttachmentInteractor

    @Binds
    fun downloadPhotoAttachment(impl: DownloadPhotoAttachmentInteractorImpl): DownloadPhotoAttachmentInteractor

    @Binds
    fun getChecklistForm(impl: GetChecklistFormInteractorImpl): GetChecklistFormInteractor

    @Binds
    fun getCountriesWithPorts(impl: GetCountriesWithPortsInteractorImpl): GetCountriesWithPortsInteractor

    @Binds
    fun getCrewList(impl: GetCrewListInteractorImpl): GetCrewListInteractor

    @Binds
    fun syncCountriesAndPorts(impl: SyncCountriesAndPortsInteractorImpl): SyncCountriesAndPortsInteractor

    /**
     * From here the inspection and template bindings pair a 2-suffixed interface with an Impl that
     * has no suffix; this compiles as long as each Impl implements that interface.
     */
    @Binds
    fun createInspection(impl: CreateInspectionInteractorImpl): CreateInspectionInteractor2

    @Binds
    fun deleteInspection(impl: DeleteInspectionInteractorImpl): DeleteInspectionInteractor2

    @Binds
    fun getInspectionsList(impl: GetInspectionsListInteractorImpl): GetInspectionsListInteractor2

    @Binds
    fun getInspectionTemplates(impl: GetInspectionTemplatesInteractorImpl): GetInspectionTemplatesInteractor2

    /**
     * SyncInspectionTemplatesInteractor has no suffix, unlike GetInspectionTemplatesInteractor2
     * just above, so the two template interactors are requested under differently styled names.
     */
    @Binds
    fun syncInspectionTemplates(impl: SyncInspectionTemplatesInteractorImpl): SyncInspectionTemplatesInteractor

    @Binds
    fun syncInspections(impl: SyncInspectionsInteractorImpl): SyncInspectionsInteractor2

    /**
     * Unlike its neighbours, both the interface and the Impl carry the 2 suffix here.
     */
    @Binds
    fun uploadInspection(impl: UploadInspectionInteractorImpl2): UploadInspectionInteractor2

    @Binds
    fun downloadInspection(impl: DownloadInspectionInteractorImpl): DownloadInspectionInteractor2
}
