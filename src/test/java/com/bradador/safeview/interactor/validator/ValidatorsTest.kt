/*
 * Runs each validator over fixed models and compares the whole list of cases it returns. An empty
 * list means the model passes, and a list in a set order names each missing or too-long value. The
 * tests use four validators: DefectValidator, built with a false flag that the test does not
 * explain, and NonConformityValidator, NonConformityImagesValidator and PhotoAttachmentValidator,
 * which are called directly. Because each list is compared whole, changing the order of a
 * validator's checks breaks these tests even when the same cases come back.
 */
package com.bradador.safeview.interactor.validator

import com.bradador.safeview.data.dictionary.Department
import com.bradador.safeview.data.dictionary.EvidenceRequired
import com.bradador.safeview.data.dictionary.PscCode
import com.bradador.safeview.data.dictionary.QhseCode
import com.bradador.safeview.data.dictionary.YesNoNa
import com.bradador.safeview.data.inspection.nonconformity.NonConformity
import com.bradador.safeview.data.inspection.nonconformity.NonConformityImages
import com.bradador.safeview.model.audit.Defect
import com.bradador.safeview.model.audit.DefectCategory2
import com.bradador.safeview.model.audit.PhotoAttachment2
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test

class ValidatorsTest {

    /**
     * A defect that passes as it stands, so the arguments it leaves null are ones the validator
     * does not require while the department and evidence choices are not "others".
     */
    private val defect = Defect(
        "d-1", "i-1", null, "Custom", "Replace the hose", DefectCategory2.Defect, LocalDate(2024, 5, 1),
        "Leaking hose", null, PscCode("0710", "A", "Hoses", "Engine", 1), QhseCode("Q1", "Leaks"),
        "Check all hoses", YesNoNa.No, Department("Engine"), null, EvidenceRequired("Photo"), null,
    )

    @Test
    fun `defect details need every field but remarks, and the other texts only for others`() {
        val validator = DefectValidator(false)
        // A complete defect yields no cases at all.
        assertEquals(emptyList<DefectValidation>(), validator.validate(defect))
        // Choosing others for department and evidence makes each one need its own other text,
        // which the fixture leaves unset. The department's case comes before the evidence's case.
        assertEquals(
            listOf(DefectValidation.OtherDepartmentRequired, DefectValidation.OtherEvidenceRequired),
            validator.validate(defect.copy(department = Department.others, evidenceRequired = EvidenceRequired.others)),
        )
        // Every required value here is null or blank, so a blank text counts as missing just as
        // null does.
        val empty = Defect("d-2", "i-1", null, "Custom", null, null, null, " ", null, null, null, null, null, null, null, null, null)
        // All ten required cases come back, and this list also fixes the order in which the
        // validator checks them.
        assertEquals(
            listOf(
                DefectValidation.NameRequired, DefectValidation.CategoryRequired, DefectValidation.ActionRequiredRequired,
                DefectValidation.DueDateRequired, DefectValidation.PscCodeRequired,
                DefectValidation.SuggestiveCorrectiveActionRequired, DefectValidation.RectifiedPriorDisembarkingRequired,
                DefectValidation.QhseCodeRequired, DefectValidation.DepartmentRequired,
                DefectValidation.EvidenceRequiredRequired,
            ),
            validator.validate(empty),
        )
    }

    @Test
    fun `a custom non-conformity needs a name, a section's does not`() {
        // A non-conformity with neither a section id nor a name; the many null and empty arguments
        // show that nothing else is required.
        val custom = NonConformity(
            "nc-1", "i-1", null, null, Instant.fromEpochSeconds(0), null, null, null,
            emptyList(), null, emptyList(), null, emptyList(), null, null,
        )
        // With no section id the name is the only requirement, so exactly one case comes back.
        assertEquals(listOf(NonConformityValidation.NameRequired), NonConformityValidator.validate(custom))
        assertEquals(emptyList<NonConformityValidation>(), NonConformityValidator.validate(custom.copy(name = "Fire drill")))
        // Once a section id is set the name may stay null.
        assertEquals(emptyList<NonConformityValidation>(), NonConformityValidator.validate(custom.copy(sectionId = "s-1")))
    }

    @Test
    fun `evidence needs a name and both texts stay within 120 characters`() {
        // A photo whose 120-character description limit is checked below.
        val photo = PhotoAttachment2("p-1", null, null, "e-1", "/photos/p-1.jpg", "Bilge", false, false)
        // Evidence named "Bilge" that holds the single photo and passes as built.
        val evidence = NonConformityImages("e-1", "nc-1", "Bilge", DefectCategory2.Observation, listOf(photo))

        assertEquals(emptyList<NonConformityImagesValidation>(), NonConformityImagesValidator.validate(evidence))
        assertEquals(
            listOf(NonConformityImagesValidation.NameRequired),
            NonConformityImagesValidator.validate(evidence.copy(name = null)),
        )
        // Evidence names follow the same length rule: 121 characters is one too many.
        assertEquals(
            listOf(NonConformityImagesValidation.NameTooLong),
            NonConformityImagesValidator.validate(evidence.copy(name = "x".repeat(121))),
        )
        // 120 characters is the largest description that still passes, and 121 fails, so the limit
        // includes 120.
        assertEquals(emptyList<PhotoAttachmentValidation>(), PhotoAttachmentValidator.validate(photo.copy(description = "x".repeat(120))))
        assertEquals(
            listOf(PhotoAttachmentValidation.DescriptionTooLong),
            PhotoAttachmentValidator.validate(photo.copy(description = "x".repeat(121))),
        )
    }
}
