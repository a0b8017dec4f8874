/*
 * Extension functions that adapt Apollo response flows into flows of the payload each operation
 * needs, one function per operation. Each function only constructs a dedicated Flow class around
 * its upstream and returns it, so what each emits is decided by those classes. The result types
 * vary: some flows emit a non-null list or object, others a nullable one, and the two dictionary
 * mappers emit the operation's whole Data. mapToApolloClient differs, turning a flow of strings
 * plus a SafeViewTokenProvider into a flow of clients.
 */
package com.bradador.safeview.data.network

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Response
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
import kotlinx.coroutines.flow.Flow

// Each mapping wraps its upstream in the Flow class that holds the conversion.

fun Flow<String>.mapToApolloClient(tokenProvider: SafeViewTokenProvider): Flow<ApolloClient> =
    SpecialApolloClientFlow(this, tokenProvider)

/**
 * Emits a nullable list, so collectors must handle null as well as empty.
 */
fun Flow<Response<GetInspectionsQuery.Data>>.mapInspections(): Flow<List<GetInspectionsQuery.Inspection>?> =
    InspectionsFlow(this)

/**
 * The only response mapper that takes an argument: the inspection id goes to InspectionFlow
 * alongside the upstream, and the result type is non-null.
 */
fun Flow<Response<GetInspectionQuery.Data>>.mapInspection(inspectionId: String): Flow<GetInspectionQuery.Inspections_by_pk> =
    InspectionFlow(this, inspectionId)

fun Flow<Response<CountriesQuery.Data>>.mapCountries(): Flow<List<CountriesQuery.GetPortsWithCountryName>> =
    CountriesFlow(this)

fun Flow<Response<VesselsQuery.Data>>.mapVessels(): Flow<List<VesselsQuery.GetVessel>> =
    QueryVesselsFlow(this)

fun Flow<Response<GetInspectionsTemplateQuery.Data>>.mapInspectionTemplates(): Flow<List<GetInspectionsTemplateQuery.Inspection_template>> =
    QueryInspectionTemplatesFlow(this)

fun Flow<Response<GetInspectionsTemplateSectionQuery.Data>>.mapInspectionTemplateSections(): Flow<List<GetInspectionsTemplateSectionQuery.Inspection_templates_metum>> =
    QueryInspectionTemplateSectionFlow(this)

/**
 * Mutation responses map to the object the mutation returns, typed non-null.
 */
fun Flow<Response<DeleteInspectionMutation.Data>>.mapDeleteInspection(): Flow<DeleteInspectionMutation.DeleteAuditInspection> =
    DeleteInspectionMapFlow(this)

fun Flow<Response<VesselCrewQuery.Data>>.mapCrewByVesselId(): Flow<List<VesselCrewQuery.GetCrewByVesselId>> =
    CrewByVesselIdFlow(this)

/**
 * Maps the Auditors query's getCrewByTechGroup results. The Data there allows a null list and null
 * entries, while this flow's element type does not.
 */
fun Flow<Response<AuditorsQuery.Data>>.mapCrewByTechGroup(): Flow<List<AuditorsQuery.GetCrewByTechGroup>> =
    CrewByTechGroupFlow(this)

fun Flow<Response<InsertInspectionMutation.Data>>.mapInsertInspection(): Flow<InsertInspectionMutation.CreateInspection> =
    InsertInspectionMapFlow(this)

/**
 * Nullable element type: the flow may emit null in place of an upload URL object.
 */
fun Flow<Response<UploadImageQuery.Data>>.mapUploadUrls(): Flow<UploadImageQuery.GetUploadUrl?> =
    UploadUrlsFlow(this)

fun Flow<Response<GenerateImageUrlQuery.Data>>.mapGenerateImageUrl(): Flow<GenerateImageUrlQuery.GetImageUrl?> =
    GenerateImageUrlMapFlow(this)

/**
 * Emits the query's whole Data, with all four dictionary lists, or null.
 */
fun Flow<Response<CausesDictionaryQuery.Data>>.mapNonConformityDictionaries(): Flow<CausesDictionaryQuery.Data?> =
    NonConformityDictionariesMapFlow(this)

/**
 * Same shape as mapNonConformityDictionaries, for the defect dictionary query.
 */
fun Flow<Response<DefectDictionaryQuery.Data>>.mapDefectDictionaries(): Flow<DefectDictionaryQuery.Data?> =
    DefectDictionariesMapFlow(this)
