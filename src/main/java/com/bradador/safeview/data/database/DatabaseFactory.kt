/*
 * Builds the database from a driver supplied by SqlDriverProvider and one Adapter object for each
 * table with converted columns. Three helpers supply every converter. adapter wraps an encode and
 * decode lambda pair into a ColumnAdapter to text, jsonAdapter feeds a kotlinx serializer into it,
 * and two shared instances cover LocalDate and Instant. EnumColumnAdapter instances store enum
 * constants by name.
 */
package com.bradador.safeview.data.database

import com.bradador.safeview.data.dictionary.Department
import com.bradador.safeview.data.dictionary.EvidenceRequired
import com.bradador.safeview.util.jsonSerialization
import com.squareup.sqldelight.ColumnAdapter
import com.squareup.sqldelight.EnumColumnAdapter
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

/**
 * Opens the database with the column adapters of every table that stores other types than text and
 * numbers: dates in ISO-8601, enums by name, dictionary values by name and structured values as JSON.
 */
class DatabaseFactory {

    /**
     * Each table Adapter must receive all of its parameters, so a new typed column needs an entry
     * here. The bare serializer() calls take their type from the expected ColumnAdapter, so each
     * JSON column's declared Kotlin type picks its serializer. created_at and date_time use
     * LocalDateTime parse and toString. localDateAdapter and instantAdapter are declared below,
     * but they are initialised when the factory is constructed, before this method can run.
     */
    fun createDatabase(driverProvider: SqlDriverProvider): SafeViewDatabase = SafeViewDatabase(
        driver = driverProvider.createDriver(),
        CertificateTaskDboAdapter = CertificateTaskDbo.Adapter(
            date_of_issueAdapter = localDateAdapter,
            date_of_expiryAdapter = localDateAdapter,
            next_annual_duedateAdapter = localDateAdapter,
            next_intermediate_duedateAdapter = localDateAdapter,
            next_renewal_duedateAdapter = localDateAdapter,
        ),
        ChecklistTaskDboAdapter = ChecklistTaskDbo.Adapter(soft_due_dateAdapter = localDateAdapter),
        DefectDboAdapter = DefectDbo.Adapter(
            due_dateAdapter = localDateAdapter,
            psc_codeAdapter = jsonAdapter(serializer()),
            qhse_codeAdapter = jsonAdapter(serializer()),
            rectified_prior_disembarkingAdapter = EnumColumnAdapter(),
            departmentAdapter = adapter(::Department) { it.name },
            evidence_requiredAdapter = adapter(::EvidenceRequired) { it.name },
        ),
        FormDboAdapter = FormDbo.Adapter(form_typeAdapter = EnumColumnAdapter()),
        InspectionDboAdapter = InspectionDbo.Adapter(
            inspection_typeAdapter = EnumColumnAdapter(),
            created_atAdapter = adapter(LocalDateTime::parse) { it.toString() },
            typeAdapter = EnumColumnAdapter(),
            embark_dateAdapter = localDateAdapter,
            disembark_dateAdapter = localDateAdapter,
            statusAdapter = EnumColumnAdapter(),
        ),
        LastSyncDboAdapter = LastSyncDbo.Adapter(
            typeAdapter = EnumColumnAdapter(),
            last_sync_dateAdapter = instantAdapter,
        ),
        NonConformityDboAdapter = NonConformityDbo.Adapter(
            last_update_dateAdapter = instantAdapter,
            due_dateAdapter = localDateAdapter,
            immediate_causeAdapter = jsonAdapter(serializer()),
            root_causeAdapter = jsonAdapter(serializer()),
            measures_to_preventAdapter = jsonAdapter(serializer()),
            measures_to_prevent_due_dateAdapter = localDateAdapter,
        ),
        SectionDboAdapter = SectionDbo.Adapter(section_typeAdapter = EnumColumnAdapter()),
        TaskDboAdapter = TaskDbo.Adapter(
            task_typeAdapter = EnumColumnAdapter(),
            general_task_typeAdapter = EnumColumnAdapter(),
            task_result_templatesAdapter = jsonAdapter(serializer()),
        ),
        TaskResultsDboAdapter = TaskResultsDbo.Adapter(
            result_typeAdapter = EnumColumnAdapter(),
            date_timeAdapter = adapter(LocalDateTime::parse) { it.toString() },
            dateAdapter = localDateAdapter,
        ),
        TenantConfigDboAdapter = TenantConfigDbo.Adapter(
            auth_configAdapter = jsonAdapter(serializer()),
            color_schemeAdapter = jsonAdapter(serializer()),
        ),
    )

    /**
     * One instance is shared by every date column. A LocalDate is written with toString and read
     * back with LocalDate.parse, and the two round-trip the same ISO text.
     */
    private val localDateAdapter = adapter(LocalDate::parse) { it.toString() }

    /**
     * Same pattern for Instant; used for the last sync date and the non-conformity update time.
     */
    private val instantAdapter = adapter(Instant::parse) { it.toString() }

    /**
     * Wraps two lambdas as a ColumnAdapter whose database side is String. There is no catch, so
     * stored text that fails to parse makes decode throw whatever the lambda throws.
     */
    private fun <T : Any> adapter(decode: (String) -> T, encode: (T) -> String) = object : ColumnAdapter<T, String> {
        override fun decode(databaseValue: String): T = decode(databaseValue)

        override fun encode(value: T): String = encode(value)
    }

    /**
     * JSON goes through the shared jsonSerialization instance, so its settings apply alike to
     * every JSON column.
     */
    private fun <T : Any> jsonAdapter(serializer: KSerializer<T>) = adapter(
        { jsonSerialization.decodeFromString(serializer, it) },
        { jsonSerialization.encodeToString(serializer, it) },
    )
}
