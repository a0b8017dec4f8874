/*
 * Converts non-conformity records between the database row types and the domain models. The row
 * side uses snake_case column names and nullable cause fields. The domain side uses camelCase and
 * non-null strings for the three cause fields, so each direction translates those fields as it
 * copies.
 */
package com.bradador.safeview.data.inspection.nonconformity

import com.bradador.safeview.data.database.NonConformityDbo
import com.bradador.safeview.data.database.NonConformityImagesDbo

/**
 * A null cause column becomes an empty string, so a row with immediate_cause null yields
 * immediateCause "". The remarks and date fields pass through unchanged.
 */
internal fun NonConformityDbo.toNonConformity(): NonConformity {
    return NonConformity(
        id = id,
        inspectionId = inspection_id,
        sectionId = section_id,
        action = action,
        remarks = remarks,
        lastUpdateDate = last_update_date,
        name = name,
        dueDate = due_date,
        immediateCause = immediate_cause.orEmpty(),
        immediateCauseRemarks = immediate_cause_remarks,
        rootCause = root_cause.orEmpty(),
        rootCauseRemarks = root_cause_remarks,
        measuresToPrevent = measures_to_prevent.orEmpty(),
        measuresToPreventRemarks = measures_to_prevent_remarks,
        measuresToPreventDueDate = measures_to_prevent_due_date,
    )
}

/**
 * Reverses the empty-string rule by writing an empty cause as null, so null becomes "" and then
 * null again. A stored "" therefore comes back as null after one read-and-write cycle.
 */
internal fun NonConformity.toDbo(): NonConformityDbo {
    return NonConformityDbo(
        id = id,
        inspection_id = inspectionId,
        section_id = sectionId,
        name = name,
        action = action,
        remarks = remarks,
        due_date = dueDate,
        immediate_cause = immediateCause.ifEmpty { null },
        immediate_cause_remarks = immediateCauseRemarks,
        root_cause = rootCause.ifEmpty { null },
        root_cause_remarks = rootCauseRemarks,
        measures_to_prevent = measuresToPrevent.ifEmpty { null },
        measures_to_prevent_remarks = measuresToPreventRemarks,
        measures_to_prevent_due_date = measuresToPreventDueDate,
        last_update_date = lastUpdateDate
    )
}

/**
 * The arguments are positional, so their order must match the NonConformityImagesDbo constructor;
 * category is stored by its name.
 */
internal fun NonConformityImages.toDbo(): NonConformityImagesDbo {
    return NonConformityImagesDbo(
        id,
        nonConformityId,
        name,
        category.name,
    )
}
