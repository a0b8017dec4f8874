/*
 * Wraps the generated nonConformity2 and nonConformityImages queries that read and write
 * non-conformity rows and their image groups. Reads are mapped into Flows built with dbDispatcher,
 * except findSectionName, which suspends for the first value. Writes run directly on the calling
 * thread, and several writes can be grouped by calling them inside inTransaction.
 */
package com.bradador.safeview.data.inspection.nonconformity

import com.bradador.safeview.data.database.FindById
import com.bradador.safeview.data.database.FindByNonConformityId
import com.bradador.safeview.data.database.NonConformityDbo
import com.bradador.safeview.data.database.NonConformityImagesDbo
import com.bradador.safeview.data.database.SafeViewDatabase
import com.bradador.safeview.data.database.asFlowMapToList
import com.bradador.safeview.data.database.asFlowMapToOne
import com.bradador.safeview.data.database.asFlowMapToOneOrNull
import com.bradador.safeview.data.database.transactionWithContext
import com.squareup.sqldelight.TransactionWithoutReturn
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * dbDispatcher is handed only to the read mappers and to the transaction helper; none of the
 * insert, update or delete methods use it.
 */
class NonConformityDao @Inject constructor(
    private val dbRef: SafeViewDatabase,
    @Named("db_dispatcher") private val dbDispatcher: CoroutineDispatcher
) {
    /**
     * The write runs on whatever thread calls this method, with no dispatcher switch.
     */
    fun insert(nonConformityDbo: NonConformityDbo) {
        dbRef.nonConformity2Queries.insert(nonConformityDbo)
    }

    /**
     * The id selects the row. The inspection and section links are not passed, so an update cannot
     * move a record to another inspection or section.
     */
    fun update(nonConformityDbo: NonConformityDbo) {
        with(nonConformityDbo) {
            dbRef.nonConformity2Queries.update(
                id = id,
                action = action,
                remarks = remarks,
                name = name,
                due_date = due_date,
                immediate_cause = immediate_cause,
                immediate_cause_remarks = immediate_cause_remarks,
                root_cause = root_cause,
                root_cause_remarks = root_cause_remarks,
                measures_to_prevent = measures_to_prevent,
                measures_to_prevent_due_date = measures_to_prevent_due_date,
                measures_to_prevent_remarks = measures_to_prevent_remarks,
                last_update_date = last_update_date
            )
        }
    }

    fun delete(nonConformityId: String) {
        dbRef.nonConformity2Queries.delete(nonConformityId)
    }

    /**
     * The query is turned into a one-row Flow, and first() suspends until that Flow emits its
     * first value. The return type is non-null, so a section with no name has no null result here.
     */
    suspend fun findSectionName(sectionId: String?): String {
        return dbRef.nonConformity2Queries.findSectionNameBySectionId(sectionId)
            .asFlowMapToOne(dbDispatcher)
            .first()
    }

    /**
     * body runs with TransactionWithoutReturn as its receiver, which gives it SQLDelight's
     * rollback and commit/rollback callbacks, and the body is passed to transactionWithContext
     * together with dbDispatcher.
     */
    suspend fun inTransaction(body: TransactionWithoutReturn.() -> Unit) {
        dbRef.transactionWithContext(dbDispatcher) { body() }
    }

    /**
     * This list and findSectionNonConformityList use two separate queries for the same inspection
     * id, and the two are read as separate Flows.
     */
    fun findCustomNonConformityList(inspectionId: String): Flow<List<NonConformityDbo>> {
        return dbRef.nonConformity2Queries.findCustomByInspectionId(inspectionId).asFlowMapToList(
            dbDispatcher
        )
    }

    fun findSectionNonConformityList(inspectionId: String): Flow<List<NonConformityDbo>> {
        return dbRef.nonConformity2Queries.findSectionNonConformityByInspectionId(inspectionId)
            .asFlowMapToList(
                dbDispatcher
            )
    }

    /**
     * Unlike findNonConformityById, this maps to one-or-null, so a section without a record yields
     * null.
     */
    fun findNonConformityBySectionId(sectionId: String): Flow<NonConformityDbo?> {
        return dbRef.nonConformity2Queries.findBySectionId(sectionId).asFlowMapToOneOrNull(
            dbDispatcher
        )
    }

    /**
     * Looks up rows by the parent non-conformity id, while findNonConformityImages looks them up
     * by the image group's own id.
     */
    fun findNonConformityImagesList(nonConformityId: String): Flow<List<FindByNonConformityId>> {
        return dbRef.nonConformityImagesQueries.findByNonConformityId(nonConformityId)
            .asFlowMapToList(dbDispatcher)
    }

    fun findNonConformityImages(nonConformityImagesId: String): Flow<List<FindById>> {
        return dbRef.nonConformityImagesQueries.findById(nonConformityImagesId)
            .asFlowMapToList(dbDispatcher)
    }

    fun deleteBySectionId(sectionId: String) {
        dbRef.nonConformity2Queries.deleteBySectionId(sectionId)
    }

    /**
     * The Flow's element type is non-null, in contrast to the lookup by section.
     */
    fun findNonConformityById(nonConformityId: String): Flow<NonConformityDbo> {
        return dbRef.nonConformity2Queries.findById(nonConformityId).asFlowMapToOne(dbDispatcher)
    }

    fun insertNonConformityImages(nonConformityImages: NonConformityImagesDbo) {
        dbRef.nonConformityImagesQueries.insert(nonConformityImages)
    }

    /**
     * Only name and category are passed, with id choosing the row.
     */
    fun updateNonConformityImages(nonConformityImages: NonConformityImagesDbo) {
        with(nonConformityImages) {
            dbRef.nonConformityImagesQueries.update(
                name = name,
                category = category,
                id = id
            )
        }
    }

    fun deleteNonConformityImages(nonConformityImagesId: String) {
        dbRef.nonConformityImagesQueries.delete(nonConformityImagesId)
    }
}
