/*
 * Groups photo attachments under a non-conformity with a name and category. Construction throws
 * IllegalArgumentException when the category is Defect.
 */
package com.bradador.safeview.data.inspection.nonconformity

import com.bradador.safeview.model.audit.DefectCategory2
import com.bradador.safeview.model.audit.PhotoAttachment2

data class NonConformityImages(
    val id: String,
    val nonConformityId: String,
    val name: String?,
    val category: DefectCategory2,
    val attachments: List<PhotoAttachment2>
) {
    init {
        require(category != DefectCategory2.Defect) {
            "NonConformityImages category Defect is not allowed"
        }
    }
}
