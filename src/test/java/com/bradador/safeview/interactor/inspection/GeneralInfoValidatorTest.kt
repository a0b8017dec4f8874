/*
 * Checks that GeneralInfoValidator returns the list of problems with an inspection's general
 * information. A complete set of fields gives an empty list. Each missing field adds its own
 * entry, in a fixed order. An embark date later than the disembark date is reported on its own.
 * Every case starts from one passing set of fields and changes only what the case is about.
 */
package com.bradador.safeview.interactor.inspection

import com.bradador.safeview.data.port.Port
import com.bradador.safeview.data.vessel.Vessel
import com.bradador.safeview.interactor.inspection.GeneralInfoValidation.DisembarkDateRequired
import com.bradador.safeview.interactor.inspection.GeneralInfoValidation.DisembarkPortRequired
import com.bradador.safeview.interactor.inspection.GeneralInfoValidation.EmbarkDateAfterDisembark
import com.bradador.safeview.interactor.inspection.GeneralInfoValidation.EmbarkDateRequired
import com.bradador.safeview.interactor.inspection.GeneralInfoValidation.EmbarkPortRequired
import com.bradador.safeview.interactor.inspection.GeneralInfoValidation.InspectionTypeRequired
import com.bradador.safeview.model.audit.Inspection2
import com.bradador.safeview.model.audit.InspectionFields
import com.bradador.safeview.model.audit.InspectionStatus
import com.bradador.safeview.model.audit.InspectionTemplateType
import com.bradador.safeview.model.audit.InspectionType2
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Test

class GeneralInfoValidatorTest {
    private val validator = GeneralInfoValidator()

    /**
     * Only the fields vary. The inspection and vessel are fixed, so each result depends only on
     * the fields passed.
     */
    private fun inspection(fields: InspectionFields) = FullInspection(
        Inspection2("i-1", "Audit", 7, "Inspector", LocalDateTime(2024, 1, 1, 8, 0), "t-1",
            InspectionTemplateType.AUDIT, null, InspectionStatus.IN_PROGRESS),
        Vessel(7, "9000001", "Example Star", "Tanker", "T1"),
        fields,
    )

    /**
     * The passing baseline. It embarks on 1 March and disembarks on 5 March, at two different
     * ports.
     */
    private val complete = InspectionFields(
        type = InspectionType2.Port,
        ownSuperintendent = false,
        embarkDate = LocalDate(2024, 3, 1),
        disembarkDate = LocalDate(2024, 3, 5),
        embarkPort = Port("NLRTM", "Rotterdam"),
        disembarkPort = Port("BEANR", "Antwerp"),
    )

    @Test
    fun `general information needs type, ports and dates in order`() {
        assertEquals(emptyList<GeneralInfoValidation>(), validator(inspection(complete)))
        // Embarking and disembarking on the same day (1 March both) passes, so only a strictly
        // later embark date fails.
        assertEquals(
            emptyList<GeneralInfoValidation>(),
            validator(inspection(complete.copy(disembarkDate = complete.embarkDate))),
        )
        // With every field null, the five failures come back in this order. The order is asserted,
        // so reordering the validator's checks fails this test. ownSuperintendent set to true adds
        // no failure.
        assertEquals(
            listOf(InspectionTypeRequired, EmbarkPortRequired, DisembarkPortRequired, EmbarkDateRequired, DisembarkDateRequired),
            validator(inspection(InspectionFields(null, true, null, null, null, null))),
        )
        // Embarking on 6 March, after the 5 March disembark, yields only the ordering failure.
        assertEquals(
            listOf(EmbarkDateAfterDisembark),
            validator(inspection(complete.copy(embarkDate = LocalDate(2024, 3, 6)))),
        )
    }
}
