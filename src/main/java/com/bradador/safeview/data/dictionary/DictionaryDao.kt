/*
 * Exposes the dictionary tables as flows running on the db_dispatcher, plus list-based delete and
 * upsert helpers. Each helper loops over its list and issues one statement per item, so an empty
 * list does nothing. Insert-or-ignore is used for measures, verification of actions, departments
 * and evidence; immediate causes, root causes, PSC codes and QHSE codes use insert-or-replace. The
 * delete and upsert helpers are not suspend functions and are not wrapped in a transaction here.
 * Grouping them is left to inTransaction.
 */
package com.bradador.safeview.data.dictionary

import com.bradador.safeview.data.database.DepartmentDbo
import com.bradador.safeview.data.database.EvidenceRequiredDbo
import com.bradador.safeview.data.database.ImmediateCauseDbo
import com.bradador.safeview.data.database.MeasureDbo
import com.bradador.safeview.data.database.PscCodeDbo
import com.bradador.safeview.data.database.QhseCodeDbo
import com.bradador.safeview.data.database.RootCauseDbo
import com.bradador.safeview.data.database.SafeViewDatabase
import com.bradador.safeview.data.database.VerificationOfActionsDbo
import com.bradador.safeview.data.database.asFlowMapToList
import com.bradador.safeview.data.database.asFlowMapToOneOrNull
import com.bradador.safeview.data.database.transactionWithContext
import com.squareup.sqldelight.TransactionWithoutReturn
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/**
 * The dictionaries of non-conformity causes and of defect codes. The delete and upsert methods are
 * plain calls, meant to run inside [inTransaction].
 */
class DictionaryDao @Inject constructor(
    private val dbRef: SafeViewDatabase,
    @Named("db_dispatcher") private val dbDispatcher: CoroutineDispatcher
) {

    /**
     * Forwards body to transactionWithContext with dbDispatcher. Several helper calls made inside
     * body therefore share that one call.
     */
    suspend fun inTransaction(body: TransactionWithoutReturn.() -> Unit) = dbRef.transactionWithContext(dbDispatcher, body = body)

    /**
     * These four flows carry only names as Strings. The cause and code lookups below return whole
     * rows.
     */
    fun findAllMeasures(): Flow<List<String>> = dbRef.measureQueries.findAll().asFlowMapToList(dbDispatcher)

    /**
     * Builds on VerificationOfActionsQueriesImpl.findAll. Its insertOrIgnore and delete notify
     * that query's listeners.
     */
    fun findAllVerificationOfActions(): Flow<List<String>> =
        dbRef.verificationOfActionsQueries.findAll().asFlowMapToList(dbDispatcher)

    fun findAllDepartments(): Flow<List<String>> = dbRef.departmentQueries.findAll().asFlowMapToList(dbDispatcher)

    fun findAllEvidenceRequired(): Flow<List<String>> = dbRef.evidenceRequiredQueries.findAll().asFlowMapToList(dbDispatcher)

    fun findAllImmediateCauses(): Flow<List<ImmediateCauseDbo>> =
        dbRef.immediateCauseQueries.findAll().asFlowMapToList(dbDispatcher)

    fun findAllRootCauses(): Flow<List<RootCauseDbo>> = dbRef.rootCauseQueries.findAll().asFlowMapToList(dbDispatcher)

    fun findAllPscCodes(): Flow<List<PscCodeDbo>> = dbRef.pscCodeQueries.findAll().asFlowMapToList(dbDispatcher)

    fun findAllQhseCodes(): Flow<List<QhseCodeDbo>> = dbRef.qhseCodeQueries.findAll().asFlowMapToList(dbDispatcher)

    /**
     * The flow element is nullable for a code with no matching row.
     */
    fun findPscCodeByCode(code: String): Flow<PscCodeDbo?> =
        dbRef.pscCodeQueries.findDescriptionByCode(code).asFlowMapToOneOrNull(dbDispatcher)

    /**
     * Deletes are keyed by id for causes, by name for measures, verification of actions,
     * departments and evidence, and by code for PSC and QHSE codes. Other fields of the passed
     * objects are not used.
     */
    fun deleteImmediateCauses(causes: List<ImmediateCauseDbo>) = causes.forEach { dbRef.immediateCauseQueries.delete(it.id) }

    fun deleteRootCauses(causes: List<RootCauseDbo>) = causes.forEach { dbRef.rootCauseQueries.delete(it.id) }

    fun deleteMeasures(measures: List<MeasureDbo>) = measures.forEach { dbRef.measureQueries.delete(it.name) }

    fun deleteVerificationOfActions(actions: List<VerificationOfActionsDbo>) =
        actions.forEach { dbRef.verificationOfActionsQueries.delete(it.name) }

    fun deletePscCodes(codes: List<PscCodeDbo>) = codes.forEach { dbRef.pscCodeQueries.delete(it.code) }

    fun deleteQhseCodes(codes: List<QhseCodeDbo>) = codes.forEach { dbRef.qhseCodeQueries.delete(it.code) }

    fun deleteDepartments(departments: List<DepartmentDbo>) = departments.forEach { dbRef.departmentQueries.delete(it.name) }

    fun deleteEvidenceRequired(evidence: List<EvidenceRequiredDbo>) =
        evidence.forEach { dbRef.evidenceRequiredQueries.delete(it.name) }

    /**
     * A row that clashes on a uniqueness constraint is removed before the insert, so the passed
     * values win.
     */
    fun upsertImmediateCause(causes: List<ImmediateCauseDbo>) = causes.forEach { dbRef.immediateCauseQueries.insertOrReplace(it) }

    fun upsertRootCause(causes: List<RootCauseDbo>) = causes.forEach { dbRef.rootCauseQueries.insertOrReplace(it) }

    /**
     * Insert-or-ignore: when a uniqueness constraint rejects the row, the stored row keeps its
     * current values.
     */
    fun upsertMeasures(measures: List<MeasureDbo>) = measures.forEach { dbRef.measureQueries.insertOrIgnore(it) }

    /**
     * The table has only a name column, so ignoring a duplicate changes nothing.
     */
    fun upsertVerificationOfActions(actions: List<VerificationOfActionsDbo>) =
        actions.forEach { dbRef.verificationOfActionsQueries.insertOrIgnore(it) }

    fun upsertPscCodes(codes: List<PscCodeDbo>) = codes.forEach { dbRef.pscCodeQueries.insertOrReplace(it) }

    /**
     * Replace semantics, the same as upsertPscCodes.
     */
    fun upsertQhse(codes: List<QhseCodeDbo>) = codes.forEach { dbRef.qhseCodeQueries.insertOrReplace(it) }

    /**
     * Insert-or-ignore, like measures, so an entry already present is left as it is.
     */
    fun upsertDepartments(departments: List<DepartmentDbo>) = departments.forEach { dbRef.departmentQueries.insertOrIgnore(it) }

    fun upsertEvidenceRequired(evidence: List<EvidenceRequiredDbo>) =
        evidence.forEach { dbRef.evidenceRequiredQueries.insertOrIgnore(it) }
}
