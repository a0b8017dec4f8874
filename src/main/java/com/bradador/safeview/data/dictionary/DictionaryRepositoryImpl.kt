/*
 * Keeps locally stored dictionary tables in step with the dictionaries fetched over GraphQL, and
 * serves those tables as flows of domain models. Each sync method runs its work inside
 * syncManager.updateIfNeeded, passing the data type and the force flag. The work fetches one
 * query, takes one snapshot of each stored table, and subtracts the new rows from it to find the
 * rows to remove. It then deletes those rows and upserts every new row inside one DAO transaction.
 * The read methods only map DAO rows to domain types.
 */
package com.bradador.safeview.data.dictionary

import com.bradador.safeview.data.database.DepartmentDbo
import com.bradador.safeview.data.database.EvidenceRequiredDbo
import com.bradador.safeview.data.database.ImmediateCauseDbo
import com.bradador.safeview.data.database.MeasureDbo
import com.bradador.safeview.data.database.PscCodeDbo
import com.bradador.safeview.data.database.QhseCodeDbo
import com.bradador.safeview.data.database.RootCauseDbo
import com.bradador.safeview.data.database.VerificationOfActionsDbo
import com.bradador.safeview.data.network.SafeViewGraphQlClient
import com.bradador.safeview.data.network.graphql.CausesDictionaryQuery
import com.bradador.safeview.data.network.graphql.DefectDictionaryQuery
import com.bradador.safeview.data.syncmanager.LastSyncDataType
import com.bradador.safeview.data.syncmanager.LastSyncManager
import com.bradador.safeview.data.syncmanager.updateIfNeeded
import com.soywiz.klogger.Logger
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

/**
 * Repository over a Room-style DAO; all of its stored state lives in dictionaryDao, and the class
 * holds nothing between calls.
 */
class DictionaryRepositoryImpl @Inject constructor(
    private val logger: Logger,
    private val dictionaryDao: DictionaryDao,
    private val syncManager: LastSyncManager,
    private val graphql: SafeViewGraphQlClient,
) : DictionaryRepository {

    override suspend fun syncNonConformityDictionaries(force: Boolean) {
        syncManager.updateIfNeeded(logger, LastSyncDataType.NonConformityCauses, force) {
            val dictionary = graphql.getNonConformityDictionaries()
            if (dictionary == null) {
                logger.debug { "NonConformity dictionary data is null from gql" }
                // A null response ends the block with false before any table is read or written,
                // so the stored dictionaries stay as they were.
                return@updateIfNeeded false
            }

            val newMeasures = dictionary.measures.map(CausesDictionaryQuery.Measure::toDbo)
            // The DAO rows are wrapped in MeasureDbo so they can be compared with the converted
            // server items; first() takes only the table's current snapshot, not later updates.
            val oldMeasureDbos = dictionaryDao.findAllMeasures().first().map { MeasureDbo(it) }
            // List minus drops every old element that equals some new one, so equality covers the
            // whole object: old [A, B, C] and new [B, C, D] leave [A] to delete.
            val measuresToDelete = oldMeasureDbos - newMeasures

            val newImmediateCauses = dictionary.immediate_cause.map(CausesDictionaryQuery.Immediate_cause::toDbo)
            // These rows are subtracted directly, with no wrapping step, unlike measures and
            // verification actions.
            val immediateCausesToDelete = dictionaryDao.findAllImmediateCauses().first() - newImmediateCauses

            val newRootCauses = dictionary.root_cause.map(CausesDictionaryQuery.Root_cause::toDbo)
            val rootCausesToDelete = dictionaryDao.findAllRootCauses().first() - newRootCauses

            val newVerificationsOfActions = dictionary.verification_action.map(
                CausesDictionaryQuery.Verification_action::toDbo
            )
            val oldVerificationsOfActionsDbos = dictionaryDao.findAllVerificationOfActions().first().map {
                VerificationOfActionsDbo(it)
            }
            // An old row whose fields changed counts as absent from the new list, so it is deleted
            // and then written again by the upsert below.
            val verificationsOfActionsToDelete = oldVerificationsOfActionsDbos - newVerificationsOfActions

            // Every delete list holds only rows missing from the new data, so running the deletes
            // before the upserts never removes a row that is about to be written.
            dictionaryDao.inTransaction {
                dictionaryDao.deleteImmediateCauses(immediateCausesToDelete)
                dictionaryDao.deleteRootCauses(rootCausesToDelete)
                dictionaryDao.deleteMeasures(measuresToDelete)
                dictionaryDao.deleteVerificationOfActions(verificationsOfActionsToDelete)
                dictionaryDao.upsertImmediateCause(newImmediateCauses)
                dictionaryDao.upsertRootCause(newRootCauses)
                dictionaryDao.upsertMeasures(newMeasures)
                dictionaryDao.upsertVerificationOfActions(newVerificationsOfActions)
            }
            // Reaching this point means all four tables were replaced; this true and the earlier
            // false are the block's only results.
            true
        }
    }

    override suspend fun syncDefectDictionaries(force: Boolean) {
        syncManager.updateIfNeeded(logger, LastSyncDataType.DefectDictionaries, force) {
            val dictionaries = graphql.getDefectDictionaries()
            if (dictionaries == null) {
                logger.debug { "Defect dictionaries data is null from gql" }
                // As in the other sync, no table is touched when the query returns null.
                return@updateIfNeeded false
            }

            val newPscCodes = dictionaries.psc_codes.map(DefectDictionaryQuery.Psc_code::toDbo)
            val pscCodesToDelete = dictionaryDao.findAllPscCodes()
                .first()
                .minus(newPscCodes)

            val newQhses = dictionaries.qhse_code.map(DefectDictionaryQuery.Qhse_code::toDbo)
            val qhsesToDelete = dictionaryDao.findAllQhseCodes().first().minus(newQhses)

            val newDepartments = dictionaries.department.map(DefectDictionaryQuery.Department::toDbo)
            // Here the mapping to DepartmentDbo runs inside the flow before first(), which gives
            // the same snapshot as mapping after it.
            val oldDepartments = dictionaryDao.findAllDepartments().map { names ->
                names.map { DepartmentDbo(it) }
            }.first()
            val departmentsToDelete = oldDepartments.minus(newDepartments)

            val newEvidenceRequired = dictionaries.evidence_required.map(DefectDictionaryQuery.Evidence_required::toDbo)
            val oldEvidenceRequired = dictionaryDao.findAllEvidenceRequired()
                .first()
                .map(::EvidenceRequiredDbo)
            val evidenceRequiredToDelete = oldEvidenceRequired.minus(newEvidenceRequired)

            // Each table's delete is paired with its own upsert, one table at a time; the pairs do
            // not depend on each other.
            dictionaryDao.inTransaction {
                dictionaryDao.deletePscCodes(pscCodesToDelete)
                dictionaryDao.upsertPscCodes(newPscCodes)

                dictionaryDao.deleteQhseCodes(qhsesToDelete)
                dictionaryDao.upsertQhse(newQhses)

                dictionaryDao.deleteDepartments(departmentsToDelete)
                dictionaryDao.upsertDepartments(newDepartments)

                dictionaryDao.deleteEvidenceRequired(evidenceRequiredToDelete)
                dictionaryDao.upsertEvidenceRequired(newEvidenceRequired)
            }
            true
        }
    }

    /**
     * Unlike the sync methods, the getters return a flow and do not take first(), so they emit
     * whatever the DAO flow emits.
     */
    override fun getMeasures(): Flow<List<Measure>> {
        return dictionaryDao.findAllMeasures().map { it.map { measure -> Measure(measure) } }
    }

    override fun getImmediateCauses(): Flow<List<ImmediateCause>> {
        return dictionaryDao.findAllImmediateCauses().map {
            it.map(ImmediateCauseDbo::toImmediateCause)
        }
    }

    override fun getRootCauses(): Flow<List<RootCause>> {
        return dictionaryDao.findAllRootCauses().map {
            it.map(RootCauseDbo::toRootCause)
        }
    }

    override fun getVerificationOfActions(): Flow<List<VerificationOfActions>> {
        return dictionaryDao.findAllVerificationOfActions().map { it.map { VerificationOfActions(it) } }
    }

    override fun getPscCodes(): Flow<List<PscCode>> {
        return dictionaryDao.findAllPscCodes().map {
            it.map(PscCodeDbo::toPscCode)
        }
    }

    override fun getQhseCodes(): Flow<List<QhseCode>> {
        return dictionaryDao.findAllQhseCodes().map {
            it.map(QhseCodeDbo::toQhseCode)
        }
    }

    override suspend fun findPscCode(code: String): PscCode? {
        // Returns null when the flow completes without emitting or emits null; otherwise only the
        // first emission is converted.
        return dictionaryDao.findPscCodeByCode(code).firstOrNull()?.toPscCode()
    }
}
