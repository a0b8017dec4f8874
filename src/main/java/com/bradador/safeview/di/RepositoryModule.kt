/*
 * Dagger module that binds each repository interface, plus LastSyncManager, to its implementation.
 * A @Binds method has no body, so Dagger must be able to obtain the implementation from the graph
 * itself. It then hands that implementation out wherever the interface is requested.
 */
package com.bradador.safeview.di

import com.bradador.safeview.data.crew.CrewRepository
import com.bradador.safeview.data.crew.CrewRepositoryImpl
import com.bradador.safeview.data.dictionary.DictionaryRepository
import com.bradador.safeview.data.dictionary.DictionaryRepositoryImpl
import com.bradador.safeview.data.evidence.PhotoAttachmentRepository
import com.bradador.safeview.data.evidence.PhotoAttachmentRepositoryImpl
import com.bradador.safeview.data.form.FormRepository2
import com.bradador.safeview.data.form.FormRepositoryImpl2
import com.bradador.safeview.data.inspection.InspectionRepository2
import com.bradador.safeview.data.inspection.InspectionRepositoryImpl2
import com.bradador.safeview.data.inspection.defect.DefectRepository
import com.bradador.safeview.data.inspection.defect.DefectRepositoryImpl
import com.bradador.safeview.data.inspection.nonconformity.NonConformityRepository
import com.bradador.safeview.data.inspection.nonconformity.NonConformityRepositoryImpl
import com.bradador.safeview.data.inspection.task.TaskRepository
import com.bradador.safeview.data.inspection.task.TaskRepositoryImpl
import com.bradador.safeview.data.port.PortRepository
import com.bradador.safeview.data.port.PortRepositoryImpl
import com.bradador.safeview.data.syncmanager.LastSyncManager
import com.bradador.safeview.data.syncmanager.LastSyncManagerImpl
import com.bradador.safeview.data.template.InspectionTemplateRepository2
import com.bradador.safeview.data.template.InspectionTemplateRepositoryImpl2
import com.bradador.safeview.data.tenant.TenantRepository
import com.bradador.safeview.data.tenant.TenantRepositoryImpl
import com.bradador.safeview.data.vessel.VesselRepository
import com.bradador.safeview.data.vessel.VesselRepositoryImpl
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

/**
 * One shared instance of each repository. Internal, because some repositories are.
 */
@Module
internal interface RepositoryModule {
    /**
     * LastSyncManager sits among the repositories and shares their singleton scope.
     */
    @Binds
    @Singleton
    fun lastSyncManager(impl: LastSyncManagerImpl): LastSyncManager

    @Binds
    @Singleton
    fun tenantRepository(impl: TenantRepositoryImpl): TenantRepository

    @Binds
    @Singleton
    fun crewRepository(impl: CrewRepositoryImpl): CrewRepository

    /**
     * The method is named countryRepository but binds PortRepository. Dagger matches bindings by
     * type, so the method name has no effect.
     */
    @Binds
    @Singleton
    fun countryRepository(impl: PortRepositoryImpl): PortRepository

    @Binds
    @Singleton
    fun vesselRepository(impl: VesselRepositoryImpl): VesselRepository

    /**
     * Bound under the interface type, so injecting classes ask for InspectionTemplateRepository2
     * and never name the implementation.
     */
    @Binds
    @Singleton
    fun inspectionTemplateRepository2(impl: InspectionTemplateRepositoryImpl2): InspectionTemplateRepository2

    @Binds
    @Singleton
    fun inspectionRepository2(impl: InspectionRepositoryImpl2): InspectionRepository2

    @Binds
    @Singleton
    fun dictionaryRepository(impl: DictionaryRepositoryImpl): DictionaryRepository

    @Binds
    @Singleton
    fun formRepository2(impl: FormRepositoryImpl2): FormRepository2

    @Binds
    @Singleton
    fun taskRepository(impl: TaskRepositoryImpl): TaskRepository

    @Binds
    @Singleton
    fun defectRepository(impl: DefectRepositoryImpl): DefectRepository

    @Binds
    @Singleton
    fun nonConformityRepository(impl: NonConformityRepositoryImpl): NonConformityRepository

    /**
     * As with every binding here, only the parameter and return types matter, so the plural method
     * name changes nothing.
     */
    @Binds
    @Singleton
    fun photoAttachmentsRepository(impl: PhotoAttachmentRepositoryImpl): PhotoAttachmentRepository
}
