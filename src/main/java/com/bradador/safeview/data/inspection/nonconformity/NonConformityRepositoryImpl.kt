/*
 * Stores and reads non-conformities and their image sets through NonConformityDao, turning
 * database rows into model objects. A non-conformity is either custom, tied to an inspection id
 * with no section, or tied to a checklist section, whose name is copied onto it. Every write runs
 * inside the DAO's inTransaction, while reads return Flows that map each emitted row or list into
 * the model. Image sets come back as joined rows, one per photo, which are regrouped into
 * NonConformityImages with a list of PhotoAttachment2.
 */
package com.bradador.safeview.data.inspection.nonconformity

import com.bradador.safeview.data.database.NonConformityDbo
import com.bradador.safeview.data.database.NonConformityImagesDbo
import com.bradador.safeview.model.audit.DefectCategory2
import com.bradador.safeview.model.audit.PhotoAttachment2
import com.soywiz.klogger.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Clock
import java.util.UUID
import javax.inject.Inject

class NonConformityRepositoryImpl @Inject constructor(
  private val logger: Logger,
  internal val nonConformityDao: NonConformityDao,
) : NonConformityRepository {

  /**
   * Builds a custom non-conformity with no section and no name, so only the inspection id links
   * it. Every descriptive field starts null, and only the new random id is returned for the caller
   * to load or update later.
   */
  override suspend fun createCustomNonConformity(
    inspectionId: String,
  ): String {
    val nc = NonConformityDbo(
      id = UUID.randomUUID().toString(),
      inspection_id = inspectionId,
      section_id = null,
      name = null,
      last_update_date = Clock.System.now(),
      action = null,
      remarks = null,
      due_date = null,
      immediate_cause = null,
      immediate_cause_remarks = null,
      root_cause = null,
      root_cause_remarks = null,
      measures_to_prevent = null,
      measures_to_prevent_remarks = null,
      measures_to_prevent_due_date = null,
    )
    nonConformityDao.inTransaction {
      nonConformityDao.insert(nc)
    }
    return nc.id
  }

  override suspend fun createChecklistNonConformity(
    sectionId: String,
  ): NonConformity {
    // Reads the section's current name once at creation and stores it on the row as a snapshot.
    val name = nonConformityDao.findSectionName(sectionId)
    val nc = NonConformityDbo(
      id = UUID.randomUUID().toString(),
      inspection_id = null,
      section_id = sectionId,
      name = name,
      last_update_date = Clock.System.now(),
      action = null,
      remarks = null,
      due_date = null,
      immediate_cause = null,
      immediate_cause_remarks = null,
      root_cause = null,
      root_cause_remarks = null,
      measures_to_prevent = null,
      measures_to_prevent_remarks = null,
      measures_to_prevent_due_date = null,
    )
    nonConformityDao.inTransaction {
      nonConformityDao.insert(nc)
    }
    // Builds the result from the object just inserted rather than reading it back from the
    // database.
    return nc.toNonConformity()
  }

  override suspend fun updateNonConformity(
    nonConformity: NonConformity,
  ) {
    nonConformityDao.inTransaction {
      // Replaces the stored row with the mapped model as a whole, so fields the caller leaves null
      // are written as null.
      nonConformityDao.update(
        nonConformity.toDbo()
      )
    }
  }

  override suspend fun deleteSectionNonConformity(
    sectionId: String,
  ) {
    nonConformityDao.inTransaction {
      nonConformityDao.deleteBySectionId(sectionId)
    }
  }

  override suspend fun deleteNonConformity(
    nonConformityId: String,
  ) {
    nonConformityDao.inTransaction {
      nonConformityDao.delete(nonConformityId)
    }
  }

  override fun getNonConformityBySection(
    sectionId: String,
  ): Flow<NonConformity?> {
    // Emits null while the section has no non-conformity, so collectors must handle the empty
    // case.
    return nonConformityDao.findNonConformityBySectionId(sectionId)
      .map { nonConformityDbo ->
        nonConformityDbo?.toNonConformity()
      }
  }

  override fun getNonConformityList(
    inspectionId: String,
  ): Flow<List<NonConformity>> {
    // Emits nothing until both DAO flows have produced a first value, then re-emits the merged
    // list whenever either changes. Custom entries always come first, followed by the section
    // entries.
    return combine(
      nonConformityDao.findCustomNonConformityList(inspectionId),
      nonConformityDao.findSectionNonConformityList(inspectionId),
    ) { custom, section ->
      (custom + section).map { dbo -> dbo.toNonConformity() }
    }
  }

  override fun getNonConformityImagesList(
    nonConformityId: String,
  ): Flow<List<NonConformityImages>> {
    // Example: rows (A, photo p1), (A, photo p2) and (B, no photo) become set A with two
    // attachments and set B with an empty list.
    return nonConformityDao.findNonConformityImagesList(nonConformityId)
      .map { list ->
        // One row per photo; rows are grouped back by their images id
        list.groupBy { it.id }.mapNotNull { (_, images) ->
          val image = images.firstOrNull() ?: return@mapNotNull null
          // The set's own fields are taken from the group's first row, since every row of a group
          // repeats them.
          NonConformityImages(
            id = image.id,
            nonConformityId = image.non_conformity_id,
            name = image.name,
            category = DefectCategory2.valueOf(image.category),
            attachments = images.mapNotNull { item ->
              if (item.id_ == null) {
                // A row with a null id_ carries no photo. It keeps its group alive but adds
                // nothing, so a set without photos yields an empty attachments list.
                null
              } else {
                PhotoAttachment2(
                  id = item.id_,
                  taskId = item.task_id,
                  defectId = item.defect_id,
                  nonConformityImagesId = item.non_conformity_images_id,
                  localUri = item.local_uri,
                  description = item.description,
                  isUploaded = item.is_uploaded!!,
                  isDeleted = item.is_deleted!!,
                )
              }
            }
          )
        }
      }
  }

  override fun getNonConformity(
    nonConformityId: String,
  ): Flow<NonConformity> {
    // Declared non-null, so each emitted row is mapped directly without a null check.
    return nonConformityDao.findNonConformityById(nonConformityId)
      .map { dbo ->
        dbo.toNonConformity()
      }
  }

  override suspend fun updateNonConformityImages(
    nonConformityImages: NonConformityImages,
  ) {
    nonConformityDao.inTransaction {
      nonConformityDao.updateNonConformityImages(
        nonConformityImages.toDbo()
      )
    }
  }

  override suspend fun deleteNonConformityImages(
    nonConformityImages: NonConformityImages,
  ) {
    nonConformityDao.inTransaction {
      nonConformityDao.deleteNonConformityImages(
        nonConformityImages.id
      )
    }
  }

  override suspend fun createNonConformityImages(
    nonConformityId: String,
  ): String {
    // A new image set starts with no name, the NonConformity category and no photos; photos link
    // to it later through its id.
    val nonConformity = NonConformityImagesDbo(
      id = UUID.randomUUID().toString(),
      non_conformity_id = nonConformityId,
      name = null,
      category = DefectCategory2.NonConformity.name
    )
    nonConformityDao.inTransaction {
      nonConformityDao.insertNonConformityImages(nonConformity)
    }
    logger.debug { "NonConformityImages created" }
    return nonConformity.id
  }

  override fun getNonConformityImages(
    nonConformityImagesId: String,
  ): Flow<NonConformityImages> {
    // All rows belong to one set, so the first row supplies the set's fields. An empty list means
    // the id is unknown, and the thrown exception reaches the collector of the flow.
    return nonConformityDao.findNonConformityImages(nonConformityImagesId).map { dboList ->
      val dbo = dboList.firstOrNull() ?: throw NullPointerException("NonConformityImages with id $nonConformityImagesId not found")

      NonConformityImages(
        id = dbo.id,
        nonConformityId = dbo.non_conformity_id,
        name = dbo.name,
        category = DefectCategory2.valueOf(dbo.category),
        attachments = dboList.mapNotNull { item ->
          if (item.id_ == null) {
            // A joined row without a photo id only marks that the set exists, so it adds no
            // attachment.
            null
          } else {
            PhotoAttachment2(
              id = item.id_,
              taskId = item.task_id,
              defectId = item.defect_id,
              nonConformityImagesId = item.non_conformity_images_id,
              localUri = item.local_uri,
              description = item.description,
              isUploaded = item.is_uploaded!!,
              isDeleted = item.is_deleted!!,
            )
          }
        }
      )
    }
  }
}
