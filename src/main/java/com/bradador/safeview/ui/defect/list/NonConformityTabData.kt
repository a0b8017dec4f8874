/*
 * Holds the non-conformity tab's section and custom lists, split by type from one list.
 */
package com.bradador.safeview.ui.defect.list

import com.bradador.safeview.interactor.defect.NonConformityDetails

data class NonConformityTabData(
    val sectionNonConformityList: List<NonConformityDetails.SectionNonConformity>,
    val customNonConformityList: List<NonConformityDetails.CustomNonConformity>
) {
    /**
     * Computed once when constructed; true only if both lists are empty.
     */
    val isEmpty: Boolean =
        sectionNonConformityList.isEmpty() && customNonConformityList.isEmpty()
}
