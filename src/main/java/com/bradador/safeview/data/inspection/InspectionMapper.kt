/*
 * Converts inspection data between three layers: GraphQL query results, local database rows and
 * domain models. Network records become InspectionDbo, InspectionTemplateDbo and VesselCrewDbo
 * entities for storage. Stored rows, either plain or joined with vessel and port columns, become
 * Inspection2 or FullInspection. Several conversions throw rather than return a partial object
 * when a required enum value or the vessel type is missing.
 */
package com.bradador.safeview.data.inspection

import com.bradador.safeview.data.database.FindInspectionWithVessel
import com.bradador.safeview.data.database.FindInspectionsAudit
import com.bradador.safeview.data.database.InspectionDbo
import com.bradador.safeview.data.database.InspectionTemplateDbo
import com.bradador.safeview.data.database.VesselCrewDbo
import com.bradador.safeview.data.network.graphql.GetInspectionQuery
import com.bradador.safeview.data.network.graphql.GetInspectionsQuery
import com.bradador.safeview.data.network.graphql.VesselCrewQuery
import com.bradador.safeview.data.port.Port
import com.bradador.safeview.data.template.InspectionFormsGql
import com.bradador.safeview.data.template.InspectionSectionGql
import com.bradador.safeview.data.vessel.Vessel
import com.bradador.safeview.interactor.inspection.FullInspection
import com.bradador.safeview.model.audit.Inspection2
import com.bradador.safeview.model.audit.InspectionFields
import com.bradador.safeview.model.audit.InspectionStatus
import com.bradador.safeview.model.audit.InspectionTemplateType
import com.bradador.safeview.model.audit.InspectionType2
import com.bradador.safeview.util.jsonSerialization

import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDate
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.serializer

/**
 * Copies only the inspection's own columns; vessel and port data need one of the joined-row
 * mappers below.
 */
internal fun InspectionDbo.toDomainModel(): Inspection2 = Inspection2(
    id = id,
    name = name,
    vesselId = vessel_id,
    createdBy = created_by,
    createdAt = created_at,
    templateId = template_id,
    templateType = inspection_type,
    weightedScore = weighted_score,
    status = status
)

/**
 * Builds the inspection, its vessel and its extra fields from one joined row. A null vesselType
 * throws, with the inspection id in the message, while a null vessel name becomes an empty string.
 * Each port is created only when both its key and its name are non-null: key with name_ gives the
 * embark port, key_ with name__ the disembark port, and any other case gives null.
 */
internal fun FindInspectionWithVessel.toFullInspection(): FullInspection = FullInspection(
    inspection = Inspection2(
        id = id,
        name = name,
        vesselId = vessel_id,
        createdBy = created_by,
        createdAt = created_at,
        templateId = template_id,
        templateType = inspection_type,
        weightedScore = weighted_score,
        status = status
    ),
    vessel = Vessel(
        id = vessel_id,
        imo = vesselImoNumber,
        name = vesselName.orEmpty(),
        vesselType = vesselType
            ?: throw NullPointerException("Unable to find vesselType or vessel not found for inspection $id"),
        techGroup = vesselTechgroup
    ),
    fields = InspectionFields(
        type = type,
        ownSuperintendent = own_superintendent,
        embarkDate = embark_date,
        disembarkDate = disembark_date,
        embarkPort = if (key != null && name_ != null) Port(key, name_) else null,
        disembarkPort = if (key_ != null && name__ != null) Port(key_, name__) else null,
    )
)

/**
 * Performs the same mapping as toFullInspection, but on rows of the audit query, so any change to
 * one mapping should be made to both.
 */
internal fun FindInspectionsAudit.toDomainModel(): FullInspection = FullInspection(
    inspection = Inspection2(
        id = id,
        name = name,
        vesselId = vessel_id,
        createdBy = created_by,
        createdAt = created_at,
        templateId = template_id,
        templateType = inspection_type,
        weightedScore = weighted_score,
        status = status
    ),
    vessel = Vessel(
        id = vessel_id,
        imo = vesselImoNumber,
        name = vesselName.orEmpty(),
        vesselType = vesselType
            ?: throw NullPointerException("Unable to find vesselType or vessel not found for inspection $id"),
        techGroup = vesselTechgroup
    ),
    fields = InspectionFields(
        type = type,
        ownSuperintendent = own_superintendent,
        embarkDate = embark_date,
        disembarkDate = disembark_date,
        embarkPort = if (key != null && name_ != null) Port(key, name_) else null,
        disembarkPort = if (key_ != null && name__ != null) Port(key_, name__) else null,
    )
)

/**
 * Arguments are positional, so their order must match the InspectionDbo constructor. created_at is
 * read in UTC, an unknown type name makes valueOf throw, and weighted_score is parsed from its
 * string form.
 */
internal fun GetInspectionsQuery.Inspection.toEntity() = InspectionDbo(
    this.id,
    this.name,
    this.inspection_template.id,
    InspectionTemplateType.fromGqlEnum(this.inspection_type.name)
        ?: throw IllegalArgumentException("Unexpected inspection template type"),
    this.vessel_id,
    this.created_by,
    this.created_by_id,
    this.created_at.toInstant().toLocalDateTime(TimeZone.UTC),
    this.type?.let { InspectionType2.valueOf(it) },
    this.weighted_score.toString().toDouble(),
    0,
    0,
    this.vessel_own_superintendent ?: false,
    this.embark_date?.let {
        // The date scalar is parsed through its string form, so any text that is not an ISO date
        // throws.
        it.toString().toLocalDate()
    },
    this.embark_port_key,
    this.disembark_date?.let {
        it.toString().toLocalDate()
    },
    this.disembark_port_key,
    false,
    this.status?.let { InspectionStatus.tryValueOf(it.rawValue) } ?: InspectionStatus.UNKNOWN
)

internal fun GetInspectionQuery.Inspection_template.toEntity() = InspectionTemplateDbo(
    id = id,
    name = name,
    code = code,
    inspection_type = inspection_type
)

/**
 * forms arrives as a JSON string and is decoded into a list of sections, so malformed JSON throws
 * here. A missing orderId becomes 0.
 */
internal fun GetInspectionQuery.Inspection_templates_metum.toEntity() = InspectionFormsGql(
    id = id,
    forms = jsonSerialization.decodeFromString(serializer<List<InspectionSectionGql>>(), forms),
    type = typeIdV2,
    name = name,
    formId = formId,
    orderId = orderId ?: 0
)

/**
 * The crew row takes its vessel id from the caller, not from the query result.
 */
internal fun VesselCrewQuery.GetCrewByVesselId.toCrewDbo(vesselId: Int) = VesselCrewDbo(
    id = this.id,
    first_name = this.first_name,
    last_name = this.last_name,
    rank = this.rank,
    vessel_id = vesselId
)
