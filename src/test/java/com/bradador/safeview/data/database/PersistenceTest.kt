/*
 * Runs the app's database on a Robolectric-backed SQLite driver and checks that rows written
 * through the DAOs and generated query objects read back as expected. Every test calls
 * storeInspection, which seeds one vessel with its crew and an inspection holding a checklist form
 * of two weighted tasks and a certificate form of one task. Each test then drives DAO calls and
 * asserts on the first value of the flows they return. The task, score, checklistTask and defect
 * helpers give rows fixed id patterns (c<id>, r<id>, d-<id>), so domain objects written later land
 * on the seeded rows. count reads table sizes through a freshly created driver, so deletions are
 * checked outside the DAOs.
 */
package com.bradador.safeview.data.database

import android.app.Application
import com.bradador.safeview.data.crew.CrewDao
import com.bradador.safeview.data.evidence.PhotoAttachmentDao
import com.bradador.safeview.data.inspection.InspectionDao
import com.bradador.safeview.data.inspection.task.ChecklistTask2
import com.bradador.safeview.data.inspection.task.ChecklistTaskDescription
import com.bradador.safeview.data.inspection.task.ChecklistTaskFields
import com.bradador.safeview.data.inspection.task.GeneralTaskType
import com.bradador.safeview.data.inspection.task.TaskDao
import com.bradador.safeview.data.inspection.task.TaskDefinition
import com.bradador.safeview.data.inspection.task.TaskResultTemplate
import com.bradador.safeview.data.inspection.task.TaskResultType
import com.bradador.safeview.data.inspection.task.WeightCalcResult
import com.bradador.safeview.data.inspection.task.Weights
import com.bradador.safeview.data.template.TemplateDao
import com.bradador.safeview.data.vessel.VesselDao
import com.bradador.safeview.model.audit.Defect
import com.bradador.safeview.model.audit.DefectCategory2
import com.bradador.safeview.model.audit.FormType
import com.bradador.safeview.model.audit.InspectionStatus
import com.bradador.safeview.model.audit.InspectionTemplateType
import com.bradador.safeview.model.audit.InspectionType2
import com.bradador.safeview.model.audit.PhotoAttachment2
import com.bradador.safeview.model.audit.SectionType2
import com.bradador.safeview.model.audit.TaskType2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The database on the real SQLite driver, opened as the app opens it, read and written through the DAOs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PersistenceTest {
    /**
     * All the DAOs below wrap this one database, so a write through one DAO is visible to a read
     * through another within the same test.
     */
    private val db = DatabaseFactory().createDatabase(SqlDriverProvider(RuntimeEnvironment.getApplication()))
    /**
     * Passed to every DAO as its dispatcher; the tests still block on each call with runBlocking
     * and take single values with first().
     */
    private val io = Dispatchers.IO
    private val inspectionDao = InspectionDao(db, io)
    private val taskDao = TaskDao(db, io)
    private val photoDao = PhotoAttachmentDao(db, io)

    /**
     * Builds a task row in the given section and order. The template id is derived as
     * template-<id>, and the general task type is Simple only when result templates are given,
     * otherwise null. For example, task("t3", "s2", 1, ...) yields template-t3 with no result
     * templates and a null general type.
     */
    private fun task(id: String, section: String, order: Int, type: TaskType2, results: List<TaskResultTemplate>? = null) =
        TaskDbo(id, section, "template-$id", "Deck", order, type, "Question $id", null, GeneralTaskType.Simple.takeIf { results != null },
            null, null, null, results, null, false)

    /**
     * Builds a result row of the given type tied to a task, with only the id, task id, type and
     * one text field set and every other column null.
     */
    private fun score(id: String, task: String, type: TaskResultType) =
        TaskResultsDbo(id, task, null, type, null, null, "checklist", null, null, null, null, null, null, null, null, null, null,
            null, null, null, null)

    /** A vessel with crew and an inspection holding a checklist form and a certificate form. */
    private fun storeInspection() = runBlocking {
        // Vessel 7 refers to vessel type 1, so the type is inserted with it; this lets the
        // inspection header resolve the vessel type to Tanker.
        VesselDao(db, io).insertVessels(listOf(VesselTypeDbo(1, "Tanker")), listOf(VesselDbo(7, "IMO1", "North", "Aurora", 1)))
        // Crew row 70 belongs to vessel 7; the deletion test expects it to survive when the
        // inspection is removed.
        CrewDao(db, io).insertVesselCrew(listOf(VesselCrewDbo(70, "Ann", "Lee", "Master", 7)))
        // Inspection i1 is tied to vessel 7 and starts IN_PROGRESS; its creation time is the value
        // the first test reads back as created_at.
        inspectionDao.insertInspections(listOf(InspectionDbo("i1", "Audit", "t1", InspectionTemplateType.AUDIT, 7, "Jane", "u1",
            LocalDateTime(2026, 12, 1, 9, 30), InspectionType2.Port, 0.0, 0, 0, true, LocalDate(2026, 12, 1), null,
            LocalDate(2026, 12, 3), null, false, InspectionStatus.IN_PROGRESS)))
        // Forms, sections, tasks and their side rows are written through the generated query
        // objects inside one transaction, so they are stored together.
        db.transaction {
            db.formsQueries.insertOrUpdate(FormDbo("f1", "ft1", "i1", "Checklist", "F-1", FormType.AuditMainChecklistForms, 1, 0.0, 0, 0))
            db.formsQueries.insertOrUpdate(FormDbo("f2", "ft2", "i1", "Certificates", null, FormType.VirInspectionCertificatesFormsV1, 2, 0.0, 0, 0))
            db.sectionsQueries.insertOrUpdate(SectionDbo("s1", "f1", "st1", "Bridge", SectionType2.AuditMainChecklistSection, 1, 0.0, 0, 0))
            db.sectionsQueries.insertOrUpdate(SectionDbo("s2", "f2", "st2", "Papers", SectionType2.VirCertificateslistV1, 1, 0.0, 0, 0))
            // Creates t1 with weight 3 and t2 with weight 1 in section s1, ordered 1 and 2 through
            // index + 1. Each task gets a Date result template, a checklist row c<id> carrying the
            // weight, and a ScoreEither result r<id>. These ids match the ones checklistTask
            // builds, so later updates hit these rows.
            listOf("t1" to 3, "t2" to 1).forEachIndexed { index, (id, weight) ->
                db.tasksQueries.insertOrUpdate(task(id, "s1", index + 1, TaskType2.AuditMainChecklistTask,
                    listOf(TaskResultTemplate("Date", "Last check", TaskResultType.Date, false))))
                db.checklistTaskQueries.insertOrUpdate(ChecklistTaskDbo("c$id", id, weight, null, null, null, "SMS 1", 90, null, null, null))
                db.taskResultsQueries.insertOrUpdate(score("r$id", id, TaskResultType.ScoreEither))
            }
            // t3 sits in the certificate section s2 and is given no result templates, so its
            // general task type stays null.
            db.tasksQueries.insertOrUpdate(task("t3", "s2", 1, TaskType2.VirCertificatesTaskDateV1))
            // The expiry passed here is the value the first test reads back as date_of_expiry.
            db.certificateTaskQueries.insertOrUpdate(CertificateTaskDbo("ct3", "t3", true, null, LocalDate(2025, 1, 2),
                LocalDate(2027, 1, 2), null, null, null, false))
        }
    }

    /**
     * Builds the object that updateChecklistTask writes, with ids c<id> and r<id> matching the
     * rows from storeInspection and a weight of 3. The last TaskDefinition flag is yes != null, so
     * passing null clears the answer and the flag together.
     */
    private fun checklistTask(id: String, yes: Boolean?, defect: Defect?, photos: List<PhotoAttachment2> = emptyList()) =
        ChecklistTask2(
            TaskDefinition(id, "s1", "template-$id", 1, "Question $id", "Deck", null, TaskType2.AuditMainChecklistTask, null, yes != null),
            ChecklistTaskDescription("c$id", 3, 90, null, null, null, "SMS 1"),
            ChecklistTaskFields.AuditChecklistTaskFields("r$id", false, "Remark", defect, photos, yes, emptyMap()),
        )

    /**
     * A NonConformity defect with id d-<task>, pointing at checklist row c<task>; the scoring test
     * expects it to be counted under section s1.
     */
    private fun defect(task: String) = Defect("d-$task", null, "c$task", "checklist", "Fix", DefectCategory2.NonConformity,
        LocalDate(2027, 2, 1), null, null, null, null, null, null, null, null, null, null)

    @Test
    fun `an inspection is stored and read back with its vessel, forms, sections, tasks and results`() = runBlocking {
        storeInspection()

        // single() fails unless the header query returns exactly one row; the header carries the
        // vessel's name, IMO number and type joined in.
        val header = inspectionDao.findInspections().first().single()
        assertEquals(listOf("Aurora", "IMO1", "Tanker"), listOf(header.vesselName, header.vesselImoNumber, header.vesselType))
        assertEquals(LocalDateTime(2026, 12, 1, 9, 30), header.created_at)
        assertEquals(listOf("Checklist", "Certificates"), inspectionDao.findFormByInspection("i1").first().map { it.name })
        assertEquals(FormType.AuditMainChecklistForms, inspectionDao.findForm("f1").first()!!.form_type)
        assertEquals(SectionType2.AuditMainChecklistSection, inspectionDao.findSections("f1").first().single().section_type)
        // The check is expected to be true for an inspection that has forms and false for an id
        // that has none.
        assertTrue(inspectionDao.isFormsLoaded("i1"))
        assertFalse(inspectionDao.isFormsLoaded("other"))

        // Rows come back in task order, each paired with its checklist weight: t1 with 3, then t2
        // with 1.
        val checklist = inspectionDao.findTaskWithChecklistTask("s1").first()
        assertEquals(listOf("t1" to 3, "t2" to 1), checklist.map { it.id to it.weight })
        assertEquals(listOf(TaskResultTemplate("Date", "Last check", TaskResultType.Date, false)), checklist[0].task_result_templates)
        assertNull(checklist[0].id__)
        assertEquals(TaskResultType.ScoreEither, inspectionDao.findTaskResultsByTaskId("t1").first().single().result_type)
        val certificate = inspectionDao.findTaskWithCertificateTask("s2").first().single()
        assertEquals(LocalDate(2027, 1, 2), certificate.date_of_expiry)
        assertEquals(true, certificate.original_on_board)
        // Before any scoring, none of the two checklist tasks in f1 counts as completed, so the
        // counts read 0 and 2.
        assertEquals(listOf(0, 2), listOf(inspectionDao.completedFormTasksCount("f1").first(), inspectionDao.formTasksCount("f1").first()))

        // The arguments are positional; the assertions below show they set embark_date, clear
        // disembark_date, make own_superintendent false and change the type to Sailing for i1.
        inspectionDao.updateInspection(LocalDate(2026, 12, 2), null, null, null, false, InspectionType2.Sailing, "i1")
        inspectionDao.updateInspectionStatus("i1", InspectionStatus.PENDING_APPROVAL)
        val updated = inspectionDao.findInspectionById("i1").first()!!
        assertEquals(listOf(LocalDate(2026, 12, 2), null, false, InspectionType2.Sailing, InspectionStatus.PENDING_APPROVAL),
            listOf(updated.embark_date, updated.disembark_date, updated.own_superintendent, updated.type, updated.status))
    }

    @Test
    fun `scoring a checklist task stores its defect and the section, form and inspection weights`() = runBlocking {
        storeInspection()

        // t1 is answered yes with no defect and t2 no with a defect; neither call passes a weight
        // result.
        taskDao.updateChecklistTask(checklistTask("t1", true, null), "i1", "f1", "s1", null)
        taskDao.updateChecklistTask(checklistTask("t2", false, defect("t2")), "i1", "f1", "s1", null)
        // Yes scores 5 and No 0; the weight of every checklist task counts.
        assertEquals(listOf(3 to 5, 1 to 0), taskDao.findScoreWeightsBySection("s1").first().map { it.weight to it.score })
        // Only t2 carries a defect, so the section count is 1, and both answered tasks now count
        // as completed in f1.
        assertEquals(1L, taskDao.defectsCountBySection("s1", null).first())
        assertEquals(2, inspectionDao.completedFormTasksCount("f1").first())

        // The same Weights go to the section, form and inspection. The reads below show 3.75
        // landing in sectionWeightedScore and inspectionWeightedScore, 15 in
        // sectionWeightedScoreSum and 4 in the two weight sums.
        val weights = Weights(3.75, 15, 4)
        // Clearing t2's answer (yes null, no defect) is the only update in this test that also
        // carries weights.
        taskDao.updateChecklistTask(checklistTask("t2", null, null), "i1", "f1", "s1", WeightCalcResult(weights, weights, weights))
        val stored = taskDao.findWeights("t2")
        assertEquals(listOf(4, 15, 3.75), listOf(stored.sectionWeightSum, stored.sectionWeightedScoreSum, stored.sectionWeightedScore))
        assertEquals(listOf(4, 3.75), listOf(stored.formWeightSum, stored.inspectionWeightedScore))
        // t2 keeps its weight of 1 but its score becomes null, while t1 keeps its score of 5.
        assertEquals(listOf(3 to 5, 1 to null), taskDao.findScoreWeightsBySection("s1").first().map { it.weight to it.score })
        assertEquals("a cleared score removes the task's defect", 0L, taskDao.defectsCountBySection("s1", null).first())
    }

    @Test
    fun `deleting an inspection removes everything it holds`() = runBlocking {
        storeInspection()
        // Gives the inspection a defect on t2 and a photo on t1, so deletion has rows in every
        // child table to remove.
        taskDao.updateChecklistTask(checklistTask("t2", false, defect("t2")), "i1", "f1", "s1", null)
        photoDao.insertPhotoAttachment(PhotoAttachmentDbo("p1", "t1", null, null, "/photos/p1", null, false, false))
        // Marking only hides the inspection: its id appears in the deleted list and it drops out
        // of findInspections, but its rows stay until deleteInspection runs.
        inspectionDao.markInspectionAsDeleted("i1")
        assertEquals(listOf("i1"), inspectionDao.findDeletedInspectionIds().first())
        assertTrue(inspectionDao.findInspections().first().isEmpty())

        inspectionDao.deleteInspection("i1")

        // The table name doubles as the assertion message, so a failure names the table that still
        // holds rows.
        for (table in listOf("FormDbo", "SectionDbo", "TaskDbo", "TaskResultsDbo", "ChecklistTaskDbo", "CertificateTaskDbo",
                "DefectDbo", "PhotoAttachmentDbo")) {
            assertEquals(table, 0L, count(table))
        }
        assertEquals("the vessel and its crew stay", 1L, count("VesselCrewDbo"))
    }

    @Test
    fun `re-synced templates and vessels keep what hangs from them`() = runBlocking {
        val templates = TemplateDao(db, io)
        val template = InspectionTemplateDbo("tpl", "Audit", "A-1", "AUDIT")
        val form = FormTemplateDbo("ft", "tpl", "Checklist", "F-1", "AuditMainChecklistForms", 1)
        val section = SectionTemplateDbo("st", "ft", "Bridge", "AuditMainChecklistSection", 1)
        val tasks = listOf(TaskTemplateDbo("tt1", "st", 1, "AuditMainChecklistTask", "Deck", 2, 90, "[]"))
        // Nothing has been stored yet, so the count starts at 0.
        assertEquals(0, templates.countByInspectionTemplateId("tpl"))
        templates.upsertInspectionTemplate(template, listOf(form), listOf(section), tasks)
        // The second upsert renames the template and passes no task templates. The checks below
        // expect the new name, still a single template, and task template tt1 kept.
        templates.upsertInspectionTemplate(template.copy(name = "Audit 2"), listOf(form), listOf(section), emptyList())

        assertEquals(listOf("Audit 2"), templates.findAllTemplates().first().map { it.name })
        assertEquals(1, templates.countByInspectionTemplateId("tpl"))
        assertEquals(listOf("tt1"), db.taskTemplateQueries.findBySectionId("st").executeAsList().map { it.id })
        assertEquals("Bridge", inspectionDao.findFormTemplatesWithSections("tpl").first().single().section)

        storeInspection()
        // Re-inserting vessel 7 under a new name must keep its crew, and the inspection's vessel
        // join must pick up the new name.
        VesselDao(db, io).insertVessels(listOf(VesselTypeDbo(1, "Tanker")), listOf(VesselDbo(7, "IMO1", "North", "Aurora II", 1)))
        assertEquals(listOf("Ann"), CrewDao(db, io).findVesselCrewByVesselId(7).first().map { it.first_name })
        assertEquals("Aurora II", inspectionDao.findInspectionByIdWthVessel("i1").first()!!.vesselName)

        // Deleting the template is expected to remove its task templates along with the template
        // row.
        templates.deleteInspectionTemplates(listOf("tpl"))
        assertEquals(listOf(0L, 0L), listOf(count("TaskTemplateDbo"), count("InspectionTemplateDbo")))
    }

    @Test
    fun `a photo's upload flag is stored and an edit keeps its non-conformity image`() = runBlocking {
        storeInspection()
        // A non-conformity on i1 with one image, img; photo p1 then hangs from that image rather
        // than from a task.
        db.nonConformity2Queries.insert(NonConformityDbo("nc", "i1", null, "Leak", Instant.parse("2026-12-01T10:00:00Z"),
            null, null, null, null, null, null, null, null, null, null))
        db.nonConformityImagesQueries.insert(NonConformityImagesDbo("img", "nc", "Pipes", "NonConformity"))
        photoDao.insertPhotoAttachment(PhotoAttachmentDbo("p1", null, null, "img", "/photos/p1", null, false, false))

        // The edit sets a description and passes the same image id, which the read below expects
        // to remain.
        photoDao.updatePhotoAttachment(PhotoAttachment2("p1", null, null, "img", "/photos/p1", "Rusty pipe", false, false))
        // The upload flag is set through the raw query object reached from the DAO, separately
        // from the edit.
        inspectionDao.dbRef.photoAttachmentQueries.updateIsUploaded(true, "p1")

        val photo = inspectionDao.findNonConformityImages("nc").first().single()
        assertEquals(listOf("p1", "img", "Rusty pipe", true), listOf(photo.id_, photo.non_conformity_images_id, photo.description, photo.is_uploaded))
    }

    /** Rows of a table, read on a second connection to the same database file. */
    private fun count(table: String): Long = SqlDriverProvider(RuntimeEnvironment.getApplication()).createDriver().use { driver ->
        driver.executeQuery(null, "SELECT COUNT(*) FROM $table", 0).use { it.next(); it.getLong(0)!! }
    }
}
