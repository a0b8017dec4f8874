/*
 * Declares the storage operations for non-conformities and their image sets. Reads return Flow
 * streams for callers to collect, while creates, updates and deletes are suspend functions that
 * must run in a coroutine.
 */
package com.bradador.safeview.data.inspection.nonconformity

import kotlinx.coroutines.flow.Flow

interface NonConformityRepository {
    fun getNonConformity(nonConformityId: String): Flow<NonConformity>
    suspend fun updateNonConformity(nonConformity: NonConformity)
    suspend fun deleteNonConformity(nonConformityId: String)
    suspend fun deleteSectionNonConformity(sectionId: String)
    /**
     * Custom entries are created from an inspection and return a String, whereas checklist entries
     * are created from a section and return the full model.
     */
    suspend fun createCustomNonConformity(inspectionId: String): String
    suspend fun createChecklistNonConformity(sectionId: String): NonConformity
    fun getNonConformityBySection(sectionId: String): Flow<NonConformity?>
    fun getNonConformityList(inspectionId: String): Flow<List<NonConformity>>
    fun getNonConformityImages(nonConformityImagesId: String): Flow<NonConformityImages?>
    fun getNonConformityImagesList(nonConformityId: String): Flow<List<NonConformityImages>>
    suspend fun createNonConformityImages(nonConformityId: String): String
    suspend fun updateNonConformityImages(nonConformityImages: NonConformityImages)
    suspend fun deleteNonConformityImages(nonConformityImages: NonConformityImages)
}
