package com.bradador.safeview.data.inspection.task

import kotlinx.serialization.Serializable

/**
 * The kind of value a task result holds. Stored in the database and in task result templates by name.
 */
@Serializable
enum class TaskResultType {
    Text,
    DateTime,
    Date,
    Integer,
    Decimal,
    VesselCrew,
    Auditor,
    Port,
    Boolean,
    Vessel,
    ScoreEither,
    ScoreRank,
    Instruction,
    Record
}
