/*
 * Runs the defect and non-conformity view models end to end on the app's database: each test opens
 * a view model with the arguments its screen gets, sends UI actions, and waits on uiState before
 * the next step. The saved work is then read back through a second view model opened later, most
 * often the defects list. That list deletes the item, and the test waits until it is gone. Actions
 * are never asserted right after onAction, because the new state only shows up in a later uiState
 * emission. Every item is created under inspection i1, which storeInspection writes before each
 * test.
 */
package com.bradador.safeview.ui.defect

import com.bradador.safeview.data.dictionary.ImmediateCause
import com.bradador.safeview.data.dictionary.Measure
import com.bradador.safeview.data.dictionary.PscCode
import com.bradador.safeview.data.inspection.task.field.TaskFieldAction
import com.bradador.safeview.data.inspection.task.field.TextFieldKey
import com.bradador.safeview.interactor.defect.NonConformityDetails
import com.bradador.safeview.model.audit.DefectCategory2
import com.bradador.safeview.ui.StartedApp
import com.bradador.safeview.ui.defect.defectdetails.DefectDetailsViewModel
import com.bradador.safeview.ui.defect.defectdetails.psc.PscCodeUiAction
import com.bradador.safeview.ui.defect.defectdetails.psc.PscCodeViewModel
import com.bradador.safeview.ui.defect.list.DefectsUiAction
import com.bradador.safeview.ui.defect.list.DefectsViewModel
import com.bradador.safeview.ui.defect.nonconformitydetails.NonConformityDetailsArgs
import com.bradador.safeview.ui.defect.nonconformitydetails.NonConformityDetailsUiAction
import com.bradador.safeview.ui.defect.nonconformitydetails.NonConformityDetailsViewModel
import com.bradador.safeview.ui.defect.nonconformitydetails.causes.CauseOption
import com.bradador.safeview.ui.defect.nonconformitydetails.causes.NonConformityCausesArgs
import com.bradador.safeview.ui.defect.nonconformitydetails.causes.NonConformityCausesMode
import com.bradador.safeview.ui.defect.nonconformitydetails.causes.NonConformityCausesUiAction
import com.bradador.safeview.ui.defect.nonconformitydetails.causes.NonConformityCausesViewModel
import com.bradador.safeview.ui.defect.nonconformitydetails.evidence.custom.CustomEvidenceArgs
import com.bradador.safeview.ui.defect.nonconformitydetails.evidence.custom.NonConformityCustomEvidenceUiAction
import com.bradador.safeview.ui.defect.nonconformitydetails.evidence.custom.NonConformityCustomEvidenceViewModel
import com.bradador.safeview.ui.defect.nonconformitydetails.evidence.list.NonConformityEvidenceListUiAction
import com.bradador.safeview.ui.defect.nonconformitydetails.evidence.list.NonConformityEvidenceListViewModel
import java.io.File
import java.util.UUID
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The defect and non-conformity screens' view models, built by the app's component on the app's database (inspection
 * i1), each given what its screen is opened with.
 */
@RunWith(RobolectricTestRunner::class)
class DefectScreensTest {
    /**
     * JUnit makes a new instance of the class for each test method, so each test gets its own
     * StartedApp.
     */
    private val app = StartedApp()

    /**
     * Runs before every test, so inspection i1 exists before any screen is opened with it as
     * argument.
     */
    @Before
    fun storeInspection() = app.storeInspection(weightSum = 0, weightedScoreSum = 0)

    @Test
    fun customDefectIsCreatedEditedWithItsPscCodeListedAndDeleted(): Unit = with(app) {
        // Opened with only an inspection id and no defect id, as for a new custom defect. The id
        // is read only after the first state arrives, and the !! fails the test if none has been
        // assigned by then.
        val details = viewModel(DefectDetailsViewModel::class.java, "inspectionId" to "i1")
        details.await(details.uiState)
        val defectId = details.defectId()!!
        // The name is set through the shared task-field action with the defect-name key, not
        // through an action of the details screen itself.
        details.onAction(TaskFieldAction.ChangeText(TextFieldKey.DefectNameKey, "Cracked porthole glass"))
        // The PSC screen's state carries the defect's details. Waiting there for the new name
        // shows that the rename made through the other view model has reached this one before a
        // code is picked.
        val psc = viewModel(PscCodeViewModel::class.java, "defectId" to defectId)
        psc.await(psc.uiState) { it.defectDetails.defect.name == "Cracked porthole glass" }
        // Built by hand rather than loaded. Its code and description come back joined as "10114 -
        // Charts and nautical publications", as the assert below expects.
        val charts = PscCode("10114", "PSC", "Charts and nautical publications", "Safety of navigation", 3)
        psc.onAction(PscCodeUiAction.PscSelected(charts))

        val list = viewModel(DefectsViewModel::class.java, "inspectionId" to "i1")
        // singleOrNull yields null while there are zero or several custom defects, so the
        // predicate only holds once exactly one defect exists and it has its PSC code.
        val defect = list.await(list.uiState) { it.defectsTabData.customDefects.singleOrNull()?.pscCode != null }
            .defectsTabData.customDefects.single()
        assertEquals(listOf("Cracked porthole glass", "10114 - Charts and nautical publications"),
            listOf(defect.name, defect.pscCode?.displayable))
        // The delete is checked only through the list's own state, which must reach an empty
        // custom list.
        list.onAction(DefectsUiAction.DeleteCustomDefect(defect))
        list.await(list.uiState) { it.defectsTabData.customDefects.isEmpty() }
    }

    /** A new custom non-conformity of inspection i1, opened as the defects list opens it. */
    private fun newNonConformity() = app.viewModel(NonConformityDetailsViewModel::class.java, "args" to NonConformityDetailsArgs("i1", null))

    @Test
    fun customNonConformityIsCreatedEditedWithCausesAndDeleted(): Unit = with(app) {
        val details = newNonConformity()
        // A fresh non-conformity already reports exactly one name validation, before any action is
        // sent.
        assertEquals(listOf("Name is required"), details.await(details.uiState).validationResult.nameValidations.map { it.description })
        details.onAction(NonConformityDetailsUiAction.ChangeName("Oil record book incomplete"))
        // The id is taken only after the name is accepted, so the cause screens below are opened
        // on an item that has passed name validation.
        details.await(details.uiState) { it.validationResult.nameValidations.isEmpty() }
        val id = details.nonConformityId()!!
        val cause = ImmediateCause("c1", "Failure to follow procedure", "Substandard act", "1.2")
        // One view model class serves both pickers. The mode in its args selects whether it edits
        // immediate causes or preventive measures of the same non-conformity id.
        val causes = viewModel(NonConformityCausesViewModel::class.java, "args" to NonConformityCausesArgs(NonConformityCausesMode.ImmediateCause, id))
        causes.await(causes.uiState)
        causes.onAction(NonConformityCausesUiAction.Select(CauseOption(cause)))
        // Waiting for the selection keeps the measure picker from opening before the cause has
        // been applied.
        causes.await(causes.uiState) { it.selected.isNotEmpty() }
        val measures = viewModel(NonConformityCausesViewModel::class.java, "args" to NonConformityCausesArgs(NonConformityCausesMode.Measure, id))
        measures.await(measures.uiState)
        measures.onAction(NonConformityCausesUiAction.Select(CauseOption(Measure("Additional training"))))
        measures.await(measures.uiState) { it.selected.isNotEmpty() }
        // As on the device, the details screen shows the picked cause and measure before it is edited again.
        details.await(details.uiState) { it.nonConformityDetails.nonConformity.run { immediateCause.isNotEmpty() && measuresToPrevent.isNotEmpty() } }
        details.onAction(NonConformityDetailsUiAction.ChangeImmediateCauseRemarks("Entries postponed"))
        details.await(details.uiState) { it.nonConformityDetails.nonConformity.immediateCauseRemarks != null }
        // This change is not awaited here. The list predicate below waits for a due date to be
        // present instead.
        details.onAction(NonConformityDetailsUiAction.ChangeMeasuresToPreventDueDate(LocalDate(2026, 12, 22)))

        val list = viewModel(DefectsViewModel::class.java, "inspectionId" to "i1")
        // The predicate holds only when exactly one custom non-conformity is listed and it carries
        // the due date, the last value written.
        val listed = list.await(list.uiState) { it.nonConformityTabData.customNonConformityList.singleOrNull()?.nonConformity?.measuresToPreventDueDate != null }
            .nonConformityTabData.customNonConformityList.single()
        with(listed.nonConformity) {
            // All five fields are compared as one list, so a failure shows every stored value at
            // once.
            assertEquals(listOf("Oil record book incomplete", listOf(cause), "Entries postponed", listOf(Measure("Additional training")), LocalDate(2026, 12, 22)),
                listOf(name, immediateCause, immediateCauseRemarks, measuresToPrevent, measuresToPreventDueDate))
        }
        // The list deletes the object it listed, not an id.
        list.onAction(DefectsUiAction.DeleteCustomNonConformity(listed))
        list.await(list.uiState) { it.nonConformityTabData.customNonConformityList.isEmpty() }
    }

    @Test
    fun customEvidenceIsAddedWithADescribedPhotoAndDeleted(): Unit = with(app) {
        val details = newNonConformity()
        details.await(details.uiState)
        val nonConformityId = details.nonConformityId()!!
        // A null second argument opens the screen for new evidence on the given non-conformity.
        val evidence = viewModel(NonConformityCustomEvidenceViewModel::class.java, "args" to CustomEvidenceArgs(nonConformityId, null))
        evidence.await(evidence.uiState)
        evidence.onAction(NonConformityCustomEvidenceUiAction.ChangeName("Record book page"))
        evidence.await(evidence.uiState) { it.nonConformityImages.name != null }
        evidence.onAction(NonConformityCustomEvidenceUiAction.ChangeCategory(DefectCategory2.Observation))
        evidence.await(evidence.uiState) { it.nonConformityImages.category == DefectCategory2.Observation }
        // createTempFile creates a file in the temp directory. resolveSibling only forms a random
        // .jpg name beside it, and that path is never created. Only the path string is handed to
        // AddPhoto, and the final assert expects it back unchanged as localUri.
        val picture = File.createTempFile("photo", ".jpg").resolveSibling("${UUID.randomUUID()}.jpg")
        evidence.onAction(NonConformityCustomEvidenceUiAction.AddPhoto(picture.path))
        // The attachment object from the state is reused below to say which photo gets the
        // description.
        val photo = evidence.await(evidence.uiState) { it.nonConformityImages.attachments.isNotEmpty() }.nonConformityImages.attachments.single()
        evidence.onAction(NonConformityCustomEvidenceUiAction.UpdatePhotoDescription(photo, "Page for May"))

        val list = viewModel(NonConformityEvidenceListViewModel::class.java, "nonConformityId" to nonConformityId)
        // Waits until exactly one custom evidence with exactly one described attachment shows on
        // the evidence list screen.
        val images = list.await(list.uiState) { state ->
            state.nonConformityDetails.customEvidence().singleOrNull()?.attachments?.singleOrNull()?.description != null
        }.nonConformityDetails.customEvidence().single()
        assertEquals(listOf("Record book page", DefectCategory2.Observation, picture.path, "Page for May"),
            listOf(images.name, images.category, images.attachments.single().localUri, images.attachments.single().description))
        list.onAction(NonConformityEvidenceListUiAction.DeleteCustomEvidence(images))
        list.await(list.uiState) { it.nonConformityDetails.customEvidence().isEmpty() }
    }

    /**
     * The cast throws ClassCastException if the details are not a custom non-conformity, which
     * fails the test.
     */
    private fun NonConformityDetails.customEvidence() = (this as NonConformityDetails.CustomNonConformity).evidence
}
