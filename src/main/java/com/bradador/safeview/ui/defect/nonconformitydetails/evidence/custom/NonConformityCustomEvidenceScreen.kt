/*
 * Renders the screen for editing a custom evidence entry of a non-conformity: a name, a category
 * and a list of photo attachments. The Lce value decides whether an error, a progress indicator or
 * the editable body is shown. The screen keeps no edited data of its own; every user edit goes out
 * through actioner as a UiAction, and the fields change only when new state comes back in. The
 * bottom sheet state is created at the top so that the body's add-photo button can open the sheet
 * whose options send TakePicture or ChooseFromGallery.
 */
package com.bradador.safeview.ui.defect.nonconformitydetails.evidence.custom

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bradador.safeview.R
import com.bradador.safeview.ui.common.component.InsetAwareLazyColumn
import com.bradador.safeview.ui.common.component.InsetAwareTopAppBar
import com.bradador.safeview.ui.common.compose.AddAPhotoButton
import com.bradador.safeview.ui.common.compose.BackButton
import com.bradador.safeview.ui.common.compose.CenterErrorText
import com.bradador.safeview.ui.common.compose.CenterProgressIndicator
import com.bradador.safeview.ui.common.compose.DefectCategoryListItem
import com.bradador.safeview.ui.common.compose.HeaderListItem
import com.bradador.safeview.ui.common.compose.PhotoAttachmentListItem
import com.bradador.safeview.ui.common.compose.TakePictureBottomSheet
import com.bradador.safeview.ui.common.compose.TextFieldListItem
import com.bradador.safeview.ui.common.compose.WarningBox
import com.bradador.safeview.ui.common.lce.Lce
import com.bradador.safeview.ui.defect.nonconformitydetails.evidence.custom.NonConformityCustomEvidenceUiAction.BackPressed
import com.bradador.safeview.ui.defect.nonconformitydetails.evidence.custom.NonConformityCustomEvidenceUiAction.ChangeCategory
import com.bradador.safeview.ui.defect.nonconformitydetails.evidence.custom.NonConformityCustomEvidenceUiAction.ChangeName
import com.bradador.safeview.ui.defect.nonconformitydetails.evidence.custom.NonConformityCustomEvidenceUiAction.ChooseFromGallery
import com.bradador.safeview.ui.defect.nonconformitydetails.evidence.custom.NonConformityCustomEvidenceUiAction.DeletePhoto
import com.bradador.safeview.ui.defect.nonconformitydetails.evidence.custom.NonConformityCustomEvidenceUiAction.DownloadImage
import com.bradador.safeview.ui.defect.nonconformitydetails.evidence.custom.NonConformityCustomEvidenceUiAction.TakePicture
import com.bradador.safeview.ui.defect.nonconformitydetails.evidence.custom.NonConformityCustomEvidenceUiAction.UpdatePhotoDescription
import kotlinx.coroutines.launch

@Composable
fun NonConformityCustomEvidenceScreen(
    lce: Lce<NonConformityCustomEvidenceUiState>,
    actioner: (NonConformityCustomEvidenceUiAction) -> Unit
) {
    // The sheet starts hidden and is shared by the sheet content and the body's add-photo
    // callback, so it must live above both.
    val state = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // show() is a suspending call, so click lambdas need a scope tied to this composition to
    // launch it in.
    val coroutineScope = rememberCoroutineScope()

    // The sheet layout wraps the whole Scaffold, so when shown the sheet overlays the top bar as
    // well as the list.
    ModalBottomSheetLayout(
        sheetState = state,
        sheetContent = {
            TakePictureBottomSheet(
                state,
                coroutineScope,
                { actioner(TakePicture) },
                { actioner(ChooseFromGallery) }
            )
        }
    ) {
        Scaffold(
            topBar = {
                InsetAwareTopAppBar(
                    title = {
                        Text(text = stringResource(id = R.string.aa_custom_photo_title))
                    },
                    navigationIcon = {
                        BackButton { actioner(BackPressed) }
                    }
                )
            }
        ) {
            // Loading is matched by equality as a single object, while Error and Success are
            // matched by type to read their message or data.
            when (lce) {
                is Lce.Error -> {
                    CenterErrorText(lce.message)
                }
                Lce.Loading -> {
                    CenterProgressIndicator()
                }
                is Lce.Success -> {
                    // The body gets only a lambda that opens the sheet, so it never handles the
                    // sheet state or the coroutine scope directly.
                    NonConformityCustomEvidenceBody(
                        lce.data,
                        actioner,
                        { coroutineScope.launch { state.show() } }
                    )
                }
            }
        }
    }
}

@Composable
fun NonConformityCustomEvidenceBody(
    data: NonConformityCustomEvidenceUiState,
    actioner: (NonConformityCustomEvidenceUiAction) -> Unit,
    onAddPhoto: () -> Unit
) {
    InsetAwareLazyColumn {
        // Fixed keys let the LazyColumn keep each row's state, such as text field focus, while
        // attachments are added or removed around them.
        item(key = "name_text_field") {
            // Name validation errors from the current state are shown around the field.
            WarningBox(
                modifier = Modifier.padding(horizontal = 16.dp),
                errorMessages = data.validationResult.getNameErrors()
            ) {
                // The displayed value always comes from state; typing emits ChangeName and the
                // field shows the change only after updated state is recomposed.
                TextFieldListItem(
                    modifier = Modifier.padding(vertical = 16.dp),
                    textFieldValue = data.nonConformityImages.name,
                    label = "Name",
                    fieldSize = data.constraints.name,
                    onValueChanged = { actioner(ChangeName(it)) }
                )
            }
        }

        item(key = "category_field") {
            // The category is always editable here, and any choice from the supplied categories is
            // reported as ChangeCategory.
            DefectCategoryListItem(
                category = data.nonConformityImages.category,
                isEditable = true,
                options = data.categories,
                onSelectCategory = { actioner(ChangeCategory(it)) }
            )
        }

        item(
            key = "visual_evidence_header",
        ) {
            HeaderListItem("Additional visual evidence e.g. video, photos, sketches, diagrams")
        }

        // Each attachment is keyed by its id, so ids must be unique within the list because
        // LazyColumn rejects duplicate keys.
        items(
            data.nonConformityImages.attachments,
            key = { it.id }
        ) { attachment ->
            PhotoAttachmentListItem(
                modifier = Modifier.padding(start = 16.dp),
                attachment = attachment,
                limit = data.constraints.photoDescription,
                errorMessages = data.validationResult.attachmentErrors(attachment),
                onDownloadClick = { actioner(DownloadImage(attachment)) },
                onDeleteClick = { actioner(DeletePhoto(attachment)) },
                onDescriptionChanged = { actioner(UpdatePhotoDescription(attachment, it)) }
            )
        }

        // The add button always follows the last attachment, or comes directly after the header
        // when there are none.
        item(key = "add_photo_btn") {
            AddAPhotoButton(onAddPhoto, modifier = Modifier.padding(16.dp))
        }

    }
}
