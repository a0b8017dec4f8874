/*
 * Defines the database entry point. It exposes one query object per table group, and all of them
 * share a Transacter, so work spread across several groups can run in a single transaction. The
 * companion object exposes the schema and builds the implementation from a driver plus the column
 * adapters for every table that stores custom types.
 */
package com.bradador.safeview.data.database

import com.bradador.safeview.data.database.core.newInstance
import com.bradador.safeview.data.database.core.schema
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver

/**
 * Each query group is a property so that the implementations can reach one another. A write in one
 * group notifies listener lists owned by other groups; for example, a checklist task write
 * refreshes defect, photo attachment and task queries.
 */
interface SafeViewDatabase : Transacter {
  val auditorQueries: AuditorQueries

  val certificateTaskQueries: CertificateTaskQueries

  val checklistTaskQueries: ChecklistTaskQueries

  val countriesQueries: CountriesQueries

  val defectsQueries: DefectsQueries

  val departmentQueries: DepartmentQueries

  val evidenceRequiredQueries: EvidenceRequiredQueries

  val formTemplateQueries: FormTemplateQueries

  val formsQueries: FormsQueries

  val immediateCauseQueries: ImmediateCauseQueries

  val inspectionsQueries: InspectionsQueries

  val inspectionsTemplateQueries: InspectionsTemplateQueries

  val lastSyncQueries: LastSyncQueries

  val measureQueries: MeasureQueries

  val nonConformity2Queries: NonConformity2Queries

  val nonConformityImagesQueries: NonConformityImagesQueries

  val photoAttachmentQueries: PhotoAttachmentQueries

  val portsQueries: PortsQueries

  val pscCodeQueries: PscCodeQueries

  val qhseCodeQueries: QhseCodeQueries

  val rootCauseQueries: RootCauseQueries

  val sectionTemplateQueries: SectionTemplateQueries

  val sectionsQueries: SectionsQueries

  val taskResultsQueries: TaskResultsQueries

  val taskTemplateQueries: TaskTemplateQueries

  val tasksQueries: TasksQueries

  val tenantConfigQueries: TenantConfigQueries

  val userQueries: UserQueries

  val verificationOfActionsQueries: VerificationOfActionsQueries

  val vesselCrewQueries: VesselCrewQueries

  val vesselsQueries: VesselsQueries

  companion object {
    /**
     * Read on every access through the class's schema extension. SqlDriverProvider passes it to
     * AndroidSqliteDriver, both directly and through its callback, so the driver can create or
     * upgrade the tables.
     */
    val Schema: SqlDriver.Schema
      get() = SafeViewDatabase::class.schema

    /**
     * Lets callers write SafeViewDatabase(driver, …) as if calling a constructor. The eleven
     * adapters are forwarded to newInstance in this exact order, so adding a table adapter means
     * extending both lists the same way.
     */
    operator fun invoke(
      driver: SqlDriver,
      CertificateTaskDboAdapter: CertificateTaskDbo.Adapter,
      ChecklistTaskDboAdapter: ChecklistTaskDbo.Adapter,
      DefectDboAdapter: DefectDbo.Adapter,
      FormDboAdapter: FormDbo.Adapter,
      InspectionDboAdapter: InspectionDbo.Adapter,
      LastSyncDboAdapter: LastSyncDbo.Adapter,
      NonConformityDboAdapter: NonConformityDbo.Adapter,
      SectionDboAdapter: SectionDbo.Adapter,
      TaskDboAdapter: TaskDbo.Adapter,
      TaskResultsDboAdapter: TaskResultsDbo.Adapter,
      TenantConfigDboAdapter: TenantConfigDbo.Adapter
    ): SafeViewDatabase = SafeViewDatabase::class.newInstance(driver, CertificateTaskDboAdapter, ChecklistTaskDboAdapter, DefectDboAdapter, FormDboAdapter, InspectionDboAdapter, LastSyncDboAdapter, NonConformityDboAdapter, SectionDboAdapter, TaskDboAdapter, TaskResultsDboAdapter, TenantConfigDboAdapter)
  }
}
