/*
 * Builds the app's SQLDelight database on one SqlDriver. It creates one query object per table
 * group, passing each the same driver and this instance. It also holds the column adapters for
 * eleven row types. Construction runs in declaration order, so each query object gets an instance
 * whose later-declared query properties are still unset. The nested Schema creates every table at
 * version 1. It chains them with foreign keys, so that deleting an inspection can cascade down
 * through forms, sections and tasks to their results and attachments.
 */
package com.bradador.safeview.data.database.core

import com.bradador.safeview.data.database.CertificateTaskDbo
import com.bradador.safeview.data.database.ChecklistTaskDbo
import com.bradador.safeview.data.database.DefectDbo
import com.bradador.safeview.data.database.FormDbo
import com.bradador.safeview.data.database.InspectionDbo
import com.bradador.safeview.data.database.LastSyncDbo
import com.bradador.safeview.data.database.NonConformityDbo
import com.bradador.safeview.data.database.SafeViewDatabase
import com.bradador.safeview.data.database.SectionDbo
import com.bradador.safeview.data.database.TaskDbo
import com.bradador.safeview.data.database.TaskResultsDbo
import com.bradador.safeview.data.database.TenantConfigDbo
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

/**
 * Transactions come from TransacterImpl over the given driver. The adapter parameters become
 * internal properties, and the query objects below receive this instance, so they can reach those
 * adapters through it.
 */
internal class SafeViewDatabaseImpl(
    driver: SqlDriver,
    internal val CertificateTaskDboAdapter: CertificateTaskDbo.Adapter,
    internal val ChecklistTaskDboAdapter: ChecklistTaskDbo.Adapter,
    internal val DefectDboAdapter: DefectDbo.Adapter,
    internal val FormDboAdapter: FormDbo.Adapter,
    internal val InspectionDboAdapter: InspectionDbo.Adapter,
    internal val LastSyncDboAdapter: LastSyncDbo.Adapter,
    internal val NonConformityDboAdapter: NonConformityDbo.Adapter,
    internal val SectionDboAdapter: SectionDbo.Adapter,
    internal val TaskDboAdapter: TaskDbo.Adapter,
    internal val TaskResultsDboAdapter: TaskResultsDbo.Adapter,
    internal val TenantConfigDboAdapter: TenantConfigDbo.Adapter
) : TransacterImpl(driver), SafeViewDatabase {
  /**
   * Each query property is set once at construction and shares the driver. A query constructor
   * that read a sibling property declared after it would see null, because Kotlin has not assigned
   * that property yet.
   */
  override val auditorQueries: AuditorQueriesImpl = AuditorQueriesImpl(this, driver)

  override val certificateTaskQueries: CertificateTaskQueriesImpl =
      CertificateTaskQueriesImpl(this, driver)

  override val checklistTaskQueries: ChecklistTaskQueriesImpl =
      ChecklistTaskQueriesImpl(this, driver)

  override val countriesQueries: CountriesQueriesImpl = CountriesQueriesImpl(this, driver)

  override val defectsQueries: DefectsQueriesImpl = DefectsQueriesImpl(this, driver)

  override val departmentQueries: DepartmentQueriesImpl = DepartmentQueriesImpl(this, driver)

  override val evidenceRequiredQueries: EvidenceRequiredQueriesImpl =
      EvidenceRequiredQueriesImpl(this, driver)

  override val formTemplateQueries: FormTemplateQueriesImpl = FormTemplateQueriesImpl(this, driver)

  override val formsQueries: FormsQueriesImpl = FormsQueriesImpl(this, driver)

  override val immediateCauseQueries: ImmediateCauseQueriesImpl =
      ImmediateCauseQueriesImpl(this, driver)

  override val inspectionsQueries: InspectionsQueriesImpl = InspectionsQueriesImpl(this, driver)

  override val inspectionsTemplateQueries: InspectionsTemplateQueriesImpl =
      InspectionsTemplateQueriesImpl(this, driver)

  override val lastSyncQueries: LastSyncQueriesImpl = LastSyncQueriesImpl(this, driver)

  override val measureQueries: MeasureQueriesImpl = MeasureQueriesImpl(this, driver)

  override val nonConformity2Queries: NonConformity2QueriesImpl =
      NonConformity2QueriesImpl(this, driver)

  override val nonConformityImagesQueries: NonConformityImagesQueriesImpl =
      NonConformityImagesQueriesImpl(this, driver)

  override val photoAttachmentQueries: PhotoAttachmentQueriesImpl =
      PhotoAttachmentQueriesImpl(this, driver)

  override val portsQueries: PortsQueriesImpl = PortsQueriesImpl(this, driver)

  override val pscCodeQueries: PscCodeQueriesImpl = PscCodeQueriesImpl(this, driver)

  override val qhseCodeQueries: QhseCodeQueriesImpl = QhseCodeQueriesImpl(this, driver)

  override val rootCauseQueries: RootCauseQueriesImpl = RootCauseQueriesImpl(this, driver)

  override val sectionTemplateQueries: SectionTemplateQueriesImpl =
      SectionTemplateQueriesImpl(this, driver)

  override val sectionsQueries: SectionsQueriesImpl = SectionsQueriesImpl(this, driver)

  override val taskResultsQueries: TaskResultsQueriesImpl = TaskResultsQueriesImpl(this, driver)

  override val taskTemplateQueries: TaskTemplateQueriesImpl = TaskTemplateQueriesImpl(this, driver)

  override val tasksQueries: TasksQueriesImpl = TasksQueriesImpl(this, driver)

  override val tenantConfigQueries: TenantConfigQueriesImpl = TenantConfigQueriesImpl(this, driver)

  override val userQueries: UserQueriesImpl = UserQueriesImpl(this, driver)

  override val verificationOfActionsQueries: VerificationOfActionsQueriesImpl =
      VerificationOfActionsQueriesImpl(this, driver)

  override val vesselCrewQueries: VesselCrewQueriesImpl = VesselCrewQueriesImpl(this, driver)

  override val vesselsQueries: VesselsQueriesImpl = VesselsQueriesImpl(this, driver)

  /**
   * The driver uses this schema to build a fresh database through create, and to call migrate when
   * the stored version differs from version.
   */
  object Schema : SqlDriver.Schema {
    // Stays at 1, so create is the only path that shapes the tables.
    override val version: Int
      get() = 1

    // Each statement runs with a null identifier, so it is not cached, and with 0 bound
    // parameters; trimMargin strips the leading bars. Some tables reference parents created later
    // in this method, for example NonConformityImagesDbo pointing at NonConformityDbo. SQLite
    // accepts this because it does not check a foreign key target at CREATE time. Every ON DELETE
    // CASCADE below acts only on connections that turn on SQLite foreign key enforcement, and
    // nothing in this method does that.
    override fun create(driver: SqlDriver) {
      // Deleting a NonConformityDbo row removes its image rows, once foreign keys are enforced.
      driver.execute(null, """
          |CREATE TABLE NonConformityImagesDbo (
          |    id TEXT NOT NULL PRIMARY KEY,
          |    non_conformity_id TEXT NOT NULL,
          |    name TEXT,
          |    category TEXT NOT NULL,
          |    FOREIGN KEY (non_conformity_id) REFERENCES NonConformityDbo(id) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // One row per user id; both tokens are NOT NULL, so an insert missing either one fails.
      driver.execute(null, """
          |CREATE TABLE UserDbo (
          |    id TEXT NOT NULL PRIMARY KEY,
          |    access_token TEXT NOT NULL,
          |    refresh_token TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // The reference to InspectionTemplateDbo has no ON DELETE action. With enforcement on,
      // deleting a template that still has form templates fails instead of cascading.
      driver.execute(null, """
          |CREATE TABLE FormTemplateDbo (
          |    id TEXT NOT NULL PRIMARY KEY,
          |    inspection_template_id TEXT NOT NULL,
          |    name TEXT NOT NULL,
          |    displayable_form_id TEXT,
          |    form_type TEXT NOT NULL,
          |    order_id INTEGER NOT NULL,
          |    FOREIGN KEY (inspection_template_id) REFERENCES InspectionTemplateDbo(id)
          |)
          """.trimMargin(), 0)
      // A single-column lookup table keyed by name, so a repeated name is rejected by the primary
      // key.
      driver.execute(null, """
          |CREATE TABLE MeasureDbo (
          |    name TEXT NOT NULL PRIMARY KEY
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE CountryDbo (
          |    name TEXT NOT NULL PRIMARY KEY
          |)
          """.trimMargin(), 0)
      // The cardinality bounds stay NULL unless they are set. is_completed is stored as an INTEGER
      // flag that starts at 0. Deleting a row here cascades to CertificateTaskDbo,
      // ChecklistTaskDbo, PhotoAttachmentDbo and TaskResultsDbo rows that carry its id as task_id.
      driver.execute(null, """
          |CREATE TABLE TaskDbo (
          |    id TEXT NOT NULL PRIMARY KEY,
          |    section_id TEXT NOT NULL,
          |    task_template_id TEXT NOT NULL,
          |    sub_section TEXT NOT NULL,
          |    order_id INTEGER NOT NULL,
          |    task_type TEXT NOT NULL,
          |    question TEXT NOT NULL,
          |    help_text TEXT,
          |    general_task_type TEXT,
          |    cardinality TEXT,
          |    min_cardinality INTEGER DEFAULT NULL,
          |    max_cardinality INTEGER DEFAULT NULL,
          |    task_result_templates TEXT,
          |    tag TEXT,
          |    is_completed INTEGER NOT NULL DEFAULT 0,
          |    FOREIGN KEY (section_id) REFERENCES SectionDbo(id) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Sits between FormDbo and TaskDbo in the cascade chain. weighted_score is REAL, while the
      // two sums are INTEGER, matching the same three columns on FormDbo and InspectionDbo.
      driver.execute(null, """
          |CREATE TABLE SectionDbo(
          |    id TEXT NOT NULL PRIMARY KEY,
          |    form_id TEXT NOT NULL,
          |    section_template_id TEXT NOT NULL,
          |    section TEXT NOT NULL,
          |    section_type TEXT NOT NULL,
          |    order_id INTEGER NOT NULL,
          |    weighted_score REAL NOT NULL,
          |    weighted_score_sum INTEGER NOT NULL,
          |    weight_sum INTEGER NOT NULL,
          |    FOREIGN KEY (form_id) REFERENCES FormDbo(id) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Keyed by type, so each type holds at most one last_sync_date row.
      driver.execute(null, """
          |CREATE TABLE LastSyncDbo(
          |    type TEXT NOT NULL PRIMARY KEY,
          |    last_sync_date TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE VerificationOfActionsDbo (
          |    name TEXT NOT NULL PRIMARY KEY
          |)
          """.trimMargin(), 0)
      // The top of the cascade chain. With enforcement on, deleting one inspection removes its
      // FormDbo rows, then their SectionDbo rows and TaskDbo rows, then each task's results,
      // checklist, certificate and photo rows. It also removes DefectDbo and NonConformityDbo rows
      // linked by inspection_id. The vessel reference has no ON DELETE action, and is_deleted is a
      // separate 0/1 flag that removes nothing by itself.
      driver.execute(null, """
          |CREATE TABLE InspectionDbo (
          |    id TEXT NOT NULL PRIMARY KEY,
          |    name TEXT NOT NULL,
          |    template_id TEXT NOT NULL,
          |    inspection_type TEXT NOT NULL,
          |    vessel_id INTEGER NOT NULL,
          |    created_by TEXT NOT NULL,
          |    created_by_id TEXT NOT NULL,
          |    created_at TEXT NOT NULL,
          |    type TEXT,
          |    weighted_score REAL NOT NULL,
          |    weighted_score_sum INTEGER NOT NULL,
          |    weight_sum INTEGER NOT NULL,
          |    own_superintendent INTEGER NOT NULL DEFAULT 0,
          |    embark_date TEXT,
          |    embark_port_id TEXT,
          |    disembark_date TEXT,
          |    disembark_port_id TEXT,
          |    is_deleted INTEGER NOT NULL DEFAULT 0,
          |    status TEXT NOT NULL,
          |    FOREIGN KEY (vessel_id) REFERENCES VesselDbo(id)
          |)
          """.trimMargin(), 0)
      // A parent for FormTemplateDbo, with no columns of its own that point elsewhere.
      driver.execute(null, """
          |CREATE TABLE InspectionTemplateDbo (
          |    id TEXT NOT NULL PRIMARY KEY,
          |    name TEXT NOT NULL,
          |    code TEXT NOT NULL,
          |    inspection_type TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // Ports are keyed by key but linked to CountryDbo through its name. Deleting a country
      // therefore deletes every port whose country_key equals that name.
      driver.execute(null, """
          |CREATE TABLE PortDbo (
          |    key TEXT NOT NULL PRIMARY KEY,
          |    name TEXT NOT NULL,
          |    country_code TEXT NOT NULL,
          |    city_code TEXT NOT NULL,
          |    is_port_of_requisition INTEGER NOT NULL,
          |    country_key TEXT NOT NULL,
          |    FOREIGN KEY (country_key) REFERENCES CountryDbo(name) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Both parent columns are nullable. SQLite skips the foreign key check for a NULL value, so
      // a defect may belong to an inspection, a checklist task, both or neither. Deleting a defect
      // cascades to PhotoAttachmentDbo rows with its defect_id.
      driver.execute(null, """
          |CREATE TABLE DefectDbo (
          |    id TEXT NOT NULL PRIMARY KEY,
          |    inspection_id TEXT,
          |    checklist_task_id TEXT,
          |    action TEXT,
          |    category TEXT,
          |    due_date TEXT,
          |    source TEXT NOT NULL,
          |    name TEXT,
          |    remarks TEXT,
          |    psc_code TEXT,
          |    qhse_code TEXT,
          |    suggestive_corrective_action TEXT,
          |    rectified_prior_disembarking TEXT,
          |    department TEXT,
          |    other_department TEXT,
          |    evidence_required TEXT,
          |    other_evidence_required TEXT,
          |    FOREIGN KEY (inspection_id) REFERENCES InspectionDbo(id) ON DELETE CASCADE,
          |    FOREIGN KEY (checklist_task_id) REFERENCES ChecklistTaskDbo(id) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Each certificate row hangs off one TaskDbo row. not_applicable defaults to 0, while the
      // other flags and dates may stay NULL.
      driver.execute(null, """
          |CREATE TABLE CertificateTaskDbo (
          |    id TEXT NOT NULL PRIMARY KEY,
          |    task_id TEXT NOT NULL,
          |    original_on_board INTEGER,
          |    electronic_copy_on_board INTEGER,
          |    date_of_issue TEXT,
          |    date_of_expiry TEXT,
          |    next_annual_duedate TEXT,
          |    next_intermediate_duedate TEXT,
          |    next_renewal_duedate TEXT,
          |    not_applicable INTEGER NOT NULL DEFAULT 0,
          |    FOREIGN KEY (task_id) REFERENCES TaskDbo(id) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Only task_id and defect_id carry foreign keys. non_conformity_images_id has no constraint,
      // so deleting an image row leaves photos that point at it in place. is_uploaded and
      // is_deleted both start at 0.
      driver.execute(null, """
          |CREATE TABLE PhotoAttachmentDbo (
          |    id TEXT NOT NULL PRIMARY KEY,
          |    task_id TEXT,
          |    defect_id TEXT,
          |    non_conformity_images_id TEXT,
          |    local_uri TEXT,
          |    description TEXT,
          |    is_uploaded INTEGER NOT NULL DEFAULT 0,
          |    is_deleted INTEGER NOT NULL DEFAULT 0,
          |    FOREIGN KEY (task_id) REFERENCES TaskDbo(id) ON DELETE CASCADE,
          |    FOREIGN KEY (defect_id) REFERENCES DefectDbo(id) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Linked to TaskDbo and removed with it. weight and max_due_date are required integers,
      // while the remaining fields are optional text.
      driver.execute(null, """
          |CREATE TABLE ChecklistTaskDbo (
          |    id TEXT NOT NULL PRIMARY KEY,
          |    task_id TEXT NOT NULL,
          |    weight INTEGER NOT NULL,
          |    pms TEXT,
          |    psc TEXT,
          |    viq TEXT,
          |    sms TEXT,
          |    max_due_date INTEGER NOT NULL,
          |    soft_action_required TEXT,
          |    soft_due_date TEXT,
          |    remark TEXT,
          |    FOREIGN KEY (task_id) REFERENCES TaskDbo(id) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // The code column is both the primary key and UNIQUE, so each code appears once.
      driver.execute(null, """
          |CREATE TABLE QhseCodeDbo(
          |    code TEXT NOT NULL UNIQUE PRIMARY KEY,
          |    description TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE FormDbo (
          |    id TEXT NOT NULL PRIMARY KEY,
          |    form_template_id TEXT NOT NULL,
          |    inspection_id TEXT NOT NULL,
          |    name TEXT NOT NULL,
          |    displayable_form_id TEXT,
          |    form_type TEXT NOT NULL,
          |    order_id INTEGER NOT NULL,
          |    weighted_score REAL NOT NULL,
          |    weighted_score_sum INTEGER NOT NULL,
          |    weight_sum INTEGER NOT NULL,
          |    FOREIGN KEY (inspection_id) REFERENCES InspectionDbo(id) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Codes are unique. order_as_pdf is a required integer stored alongside each code.
      driver.execute(null, """
          |CREATE TABLE PscCodeDbo (
          |    code TEXT NOT NULL UNIQUE PRIMARY KEY,
          |    type TEXT NOT NULL,
          |    description TEXT NOT NULL,
          |    category TEXT NOT NULL,
          |    order_as_pdf INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // Rows are keyed by id; type, number and name are all required.
      driver.execute(null, """
          |CREATE TABLE RootCauseDbo (
          |    id TEXT NOT NULL PRIMARY KEY,
          |    type TEXT NOT NULL,
          |    number TEXT NOT NULL,
          |    name TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // id is an INTEGER PRIMARY KEY, which SQLite treats as the rowid. Crew rows go away when
      // their VesselDbo row is deleted.
      driver.execute(null, """
          |CREATE TABLE VesselCrewDbo (
          |    id INTEGER NOT NULL PRIMARY KEY,
          |    first_name TEXT NOT NULL,
          |    last_name TEXT NOT NULL,
          |    rank TEXT,
          |    vessel_id INTEGER NOT NULL,
          |    FOREIGN KEY (vessel_id) REFERENCES VesselDbo(id) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // The foreign key names VesselTypeDbo without a column, so SQLite matches vessel_type_id
      // against that table's primary key, id.
      driver.execute(null, """
          |CREATE TABLE VesselDbo (
          |    id INTEGER NOT NULL PRIMARY KEY,
          |    imo_number TEXT,
          |    techgroup TEXT,
          |    name TEXT NOT NULL,
          |    vessel_type_id INTEGER NOT NULL,
          |    FOREIGN KEY (vessel_type_id) REFERENCES VesselTypeDbo
          |)
          """.trimMargin(), 0)
      // The parent table for VesselDbo.vessel_type_id.
      driver.execute(null, """
          |CREATE TABLE VesselTypeDbo(
          |    id INTEGER NOT NULL PRIMARY KEY,
          |    type TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // A single-column lookup table keyed by name.
      driver.execute(null, """
          |CREATE TABLE EvidenceRequiredDbo (
          |    name TEXT NOT NULL PRIMARY KEY
          |)
          """.trimMargin(), 0)
      // The reference to FormTemplateDbo has no ON DELETE action, unlike TaskTemplateDbo's
      // reference to this table, which cascades.
      driver.execute(null, """
          |CREATE TABLE SectionTemplateDbo (
          |    id TEXT NOT NULL PRIMARY KEY,
          |    form_template_id TEXT NOT NULL,
          |    section TEXT NOT NULL,
          |    section_type TEXT NOT NULL,
          |    order_id INTEGER NOT NULL,
          |    FOREIGN KEY (form_template_id) REFERENCES FormTemplateDbo(id)
          |)
          """.trimMargin(), 0)
      // Holds one result per row for a task, with result_type and source required. The value
      // columns each have their own SQL type and are nullable, so a row can leave unused value
      // columns NULL. The rows are removed with their TaskDbo row.
      driver.execute(null, """
          |CREATE TABLE TaskResultsDbo (
          |    id TEXT NOT NULL PRIMARY KEY,
          |    task_id TEXT NOT NULL,
          |    result_id TEXT DEFAULT NULL,
          |    result_type TEXT NOT NULL,
          |    name TEXT,
          |    section TEXT,
          |    source TEXT NOT NULL,
          |    group_id TEXT,
          |    record_id INTEGER,
          |    integer INTEGER,
          |    either_yes_no INTEGER DEFAULT NULL,
          |    not_applicable INTEGER DEFAULT NULL,
          |    score  INTEGER DEFAULT NULL,
          |    text TEXT DEFAULT NULL,
          |    date_time TEXT DEFAULT NULL,
          |    date TEXT DEFAULT NULL,
          |    crew TEXT DEFAULT NULL,
          |    port TEXT DEFAULT NULL,
          |    boolean INTEGER DEFAULT NULL,
          |    decimal REAL,
          |    vessel INTEGER DEFAULT NULL,
          |    FOREIGN KEY (task_id) REFERENCES TaskDbo(id) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Only user_name is required; the first and last names may be NULL.
      driver.execute(null, """
          |CREATE TABLE AuditorDbo (
          |    id TEXT NOT NULL PRIMARY KEY,
          |    first_name TEXT,
          |    last_name TEXT,
          |    user_name TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // Both parent links are nullable. A row is removed when either its inspection or its section
      // is deleted, provided that link is set. last_update_date is the only required field besides
      // id.
      driver.execute(null, """
          |CREATE TABLE NonConformityDbo(
          |    id TEXT NOT NULL PRIMARY KEY,
          |    inspection_id TEXT,
          |    section_id TEXT,
          |    name TEXT,
          |    last_update_date TEXT NOT NULL,
          |    action TEXT,
          |    remarks TEXT,
          |    due_date TEXT,
          |    immediate_cause TEXT,
          |    immediate_cause_remarks TEXT,
          |    root_cause TEXT,
          |    root_cause_remarks TEXT,
          |    measures_to_prevent TEXT,
          |    measures_to_prevent_remarks TEXT,
          |    measures_to_prevent_due_date TEXT,
          |    FOREIGN KEY (inspection_id) REFERENCES InspectionDbo(id) ON DELETE CASCADE,
          |    FOREIGN KEY (section_id) REFERENCES SectionDbo(id) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Has the same shape as RootCauseDbo: id, type, number and name, all required.
      driver.execute(null, """
          |CREATE TABLE ImmediateCauseDbo (
          |    id TEXT NOT NULL PRIMARY KEY,
          |    type TEXT NOT NULL,
          |    number TEXT NOT NULL,
          |    name TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // Keyed by company_name, so it holds one configuration row per company name.
      driver.execute(null, """
          |CREATE TABLE TenantConfigDbo(
          |    company_name TEXT NOT NULL PRIMARY KEY,
          |    auth_config TEXT NOT NULL,
          |    graphql_url TEXT NOT NULL,
          |    color_scheme TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // Task templates are removed when their section template is deleted. fields is required
      // TEXT.
      driver.execute(null, """
          |CREATE TABLE TaskTemplateDbo (
          |    id TEXT NOT NULL PRIMARY KEY,
          |    section_template_id TEXT NOT NULL,
          |    order_id INTEGER NOT NULL,
          |    task_type TEXT NOT NULL,
          |    sub_section TEXT NOT NULL,
          |    weight INTEGER NOT NULL,
          |    max_due_date INTEGER NOT NULL,
          |    fields TEXT NOT NULL,
          |    FOREIGN KEY (section_template_id) REFERENCES SectionTemplateDbo(id) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // A single-column lookup table keyed by name.
      driver.execute(null, """
          |CREATE TABLE DepartmentDbo (
          |    name TEXT NOT NULL PRIMARY KEY
          |)
          """.trimMargin(), 0)
    }

    // The body is empty, so a call with any pair of versions leaves every table as create built
    // it.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int
    ) {
    }
  }
}
