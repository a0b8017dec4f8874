/*
 * Runs the app's GraphQL queries and mutations through an Apollo client that is rebuilt whenever
 * the configured endpoint URL changes. The URL flow is turned into a client held in a StateFlow,
 * and each public method reads the current client, executes one generated operation, and narrows
 * the response through a matching map extension to a single value. Most methods run inside trace,
 * so each network call is timed as a named CoreMetrics trace. A call made before any URL has
 * produced a client fails instead of waiting.
 */
package com.bradador.safeview.data.network

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.bradador.safeview.data.network.graphql.AuditorsQuery
import com.bradador.safeview.data.network.graphql.CausesDictionaryQuery
import com.bradador.safeview.data.network.graphql.CountriesQuery
import com.bradador.safeview.data.network.graphql.DefectDictionaryQuery
import com.bradador.safeview.data.network.graphql.DeleteInspectionMutation
import com.bradador.safeview.data.network.graphql.GenerateImageUrlQuery
import com.bradador.safeview.data.network.graphql.GetInspectionQuery
import com.bradador.safeview.data.network.graphql.GetInspectionsQuery
import com.bradador.safeview.data.network.graphql.GetInspectionsTemplateQuery
import com.bradador.safeview.data.network.graphql.GetInspectionsTemplateSectionQuery
import com.bradador.safeview.data.network.graphql.InsertInspectionMutation
import com.bradador.safeview.data.network.graphql.UploadImageQuery
import com.bradador.safeview.data.network.graphql.VesselCrewQuery
import com.bradador.safeview.data.network.graphql.VesselsQuery
import com.bradador.safeview.data.network.graphql.type.InspectionQMSInput
import com.bradador.safeview.data.network.graphql.type.Inspection_templates_bool_exp
import com.bradador.safeview.data.network.graphql.type.Inspection_templates_meta_bool_exp
import com.bradador.safeview.data.network.graphql.type.String_comparison_exp
import com.bradador.safeview.data.network.graphql.type.Uuid_comparison_exp
import com.bradador.safeview.metrics.CoreMetrics
import com.soywiz.klogger.Logger
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.stateIn

/**
 * The tokenProvider is used only to build each client from the URL flow, and the graphqlUrlFlow is
 * not kept as a field.
 */
class SafeViewGraphQlClient(
        private val logger: Logger,
        graphqlUrlFlow: Flow<String>,
        tokenProvider: SafeViewTokenProvider,
        private val coreMetrics: CoreMetrics
) {

    /**
     * distinctUntilChanged stops a repeated identical URL from rebuilding the client.
     * SharingStarted.Eagerly in GlobalScope starts collecting at construction and keeps collecting
     * for the life of the process, and null is the value until the first client arrives.
     */
    private val apolloClientFlow =
        graphqlUrlFlow
                .distinctUntilChanged()
                .mapToApolloClient(tokenProvider)
                .stateIn(GlobalScope, SharingStarted.Eagerly, null)

    /**
     * The getter reads the latest state on each access, so every operation uses whichever client
     * the newest distinct URL produced. It throws IllegalStateException while the state is still
     * null.
     */
    private val apolloClient: ApolloClient
        get() = apolloClientFlow.value
                ?: throw IllegalStateException("Unable to get ApolloClient. TenantConfig must not be null")

    /**
     * When the mapped result is empty, firstOrNull gives null, and the elvis turns that into an
     * empty list rather than failing.
     */
    suspend fun queryGetInspections(userId: String): List<GetInspectionsQuery.Inspection> = trace("getInspectionsList") {
        apolloClient.query(GetInspectionsQuery(userId)).execute().mapInspections().firstOrNull() ?: emptyList()
    }

    /**
     * The id is also passed to mapInspection, and the method returns null when the mapped result
     * yields nothing.
     */
    suspend fun queryGetInspection(inspectionId: String): GetInspectionQuery.Inspections_by_pk? = trace("getFullInspection") {
        apolloClient.query(GetInspectionQuery(inspectionId))
                .execute()
                .mapInspection(inspectionId).firstOrNull()
    }

    /**
     * Unlike the firstOrNull callers, first() fails with an exception when the mapped result is
     * empty, and that exception passes up through trace to the caller.
     */
    suspend fun queryCountries(): List<CountriesQuery.GetPortsWithCountryName> = trace("getCountries") {
        apolloClient.query(CountriesQuery()).execute().mapCountries().first()
    }

    /**
     * Returns null rather than throwing when the mapped result is empty.
     */
    suspend fun queryVessels(): List<VesselsQuery.GetVessel>? = trace("getVessels") {
        apolloClient.query(VesselsQuery()).execute().mapVessels().firstOrNull()
    }

    /**
     * Every template whose status is not "Invalid" is returned. With virOnly, its inspection_type
     * must also be "VIR". The conditions go into _and, so all must match.
     */
    suspend fun queryInspectionTemplates(virOnly: Boolean): List<GetInspectionsTemplateQuery.Inspection_template> = trace("getInspectionTemplate") {
        apolloClient.query(GetInspectionsTemplateQuery(
                Input.optional(
                        Inspection_templates_bool_exp(
                                _and = Input.optional(buildList {
                                    add(Inspection_templates_bool_exp(
                                            status = Input.optional(String_comparison_exp(_neq = Input.optional("Invalid")))
                                    ))
                                    if (virOnly) add(Inspection_templates_bool_exp(
                                            inspection_type = Input.optional(String_comparison_exp(_eq = Input.optional("VIR")))
                                    ))
                                })
                        )
                )
        )).execute().mapInspectionTemplates().first()
    }

    /**
     * The filter wraps a single template-id equality in _and, so it matches only sections whose
     * inspection_template_id equals templateId.
     */
    suspend fun queryInspectionTemplateSection(templateId: String): List<GetInspectionsTemplateSectionQuery.Inspection_templates_metum> = trace("getInspectionTemplateSection") {
        apolloClient.query(
                GetInspectionsTemplateSectionQuery(
                        Input.optional(
                                Inspection_templates_meta_bool_exp(
                                        _and = Input.optional(listOf(
                                                Inspection_templates_meta_bool_exp(
                                                        inspection_template_id = Input.optional(Uuid_comparison_exp(_eq = Input.optional(templateId)))
                                                )
                                        ))
                                )
                        )
                )
        ).execute().mapInspectionTemplateSections().first()
    }

    /**
     * Delete, insert, crew, upload-URL and image-URL calls all use first(), so an empty mapped
     * result raises an exception instead of returning a default.
     */
    suspend fun deleteInspection(id: String): DeleteInspectionMutation.DeleteAuditInspection = trace("deleteInspection") {
        apolloClient.mutate(DeleteInspectionMutation(id)).execute().mapDeleteInspection().first()
    }

    suspend fun queryCrewByVesselId(vesselId: Int): List<VesselCrewQuery.GetCrewByVesselId> = trace("queryCrewByVesselId") {
        apolloClient.query(VesselCrewQuery(vesselId)).execute().mapCrewByVesselId().first()
    }

    suspend fun queryCrewByTechGroup(): List<AuditorsQuery.GetCrewByTechGroup> = trace("queryCrewByTechGroup") {
        apolloClient.query(AuditorsQuery()).execute().mapCrewByTechGroup().first()
    }

    suspend fun insertInspection(res: InspectionQMSInput): InsertInspectionMutation.CreateInspection = trace("saveInspectionResults") {
        apolloClient.mutate(InsertInspectionMutation(res)).execute().mapInsertInspection().first()
    }

    suspend fun uploadUrls(imageId: String): UploadImageQuery.GetUploadUrl? = trace("uploadUrls") {
        apolloClient.query(UploadImageQuery(imageId)).execute().mapUploadUrls().first()
    }

    suspend fun generateImageUrl(imageId: String): GenerateImageUrlQuery.GetImageUrl? = trace("generateImageUrl") {
        apolloClient.query(GenerateImageUrlQuery(imageId)).execute().mapGenerateImageUrl().first()
    }

    /**
     * This call and getDefectDictionaries are not wrapped in trace, so they record no metrics
     * trace.
     */
    suspend fun getNonConformityDictionaries(): CausesDictionaryQuery.Data? {
        return apolloClient.query(CausesDictionaryQuery()).execute().mapNonConformityDictionaries().first()
    }

    suspend fun getDefectDictionaries(): DefectDictionaryQuery.Data? {
        return apolloClient.query(DefectDictionaryQuery()).execute().mapDefectDictionaries().first()
    }

    /**
     * Returns the operation's own result, so callers get the query value unchanged, and any
     * exception from the operation propagates after timing ends.
     */
    internal suspend fun <T> trace(traceName: String, operation: suspend () -> T): T {
        val coreMetricsTrace = coreMetrics.newTrace(traceName)
        // The trace starts before the operation, so the timing covers building the request,
        // executing it and mapping the response.
        coreMetricsTrace.start()
        try {
            return operation()
        } finally {
            // Stopping in finally ends the trace on success, on an exception and on coroutine
            // cancellation, so no trace is left running.
            coreMetricsTrace.stop()
        }
    }
}
