/*
 * Offers a modal sheet for choosing a photo source, camera or gallery, and an outlined button for
 * starting to add a photo. The sheet composable does not own its state: the caller supplies the
 * ModalBottomSheetState and a CoroutineScope, since hiding the sheet is a suspend call. Each
 * option starts the hide on that scope and calls its callback at once, so the callback runs while
 * the sheet is still animating closed.
 */
package com.bradador.safeview.ui.common.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddAPhoto
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.bradador.safeview.R
import com.bradador.safeview.ui.common.component.BottomSheetContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * ExperimentalMaterialApi is needed because ModalBottomSheetState is marked experimental in
 * Compose Material.
 */
@ExperimentalMaterialApi
@Composable
fun TakePictureBottomSheet(
    bottomSheetState: ModalBottomSheetState,
    scope: CoroutineScope,
    onTakePicture: () -> Unit,
    onChooseFromGallery: () -> Unit
) {
    BottomSheetContent {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each option hides the sheet and then runs its action
            SVListItem(
                Modifier.clickable {
                    // Launching returns immediately, so onTakePicture below is not delayed until
                    // the hide animation finishes.
                    scope.launch { bottomSheetState.hide() }
                    onTakePicture()
                },
                { SVIcon(imageVector = Icons.Default.PhotoCamera, contentDescription = null) }
            ) {
                Text(text = stringResource(R.string.photo_option_take_picture))
            }
            SVListItem(
                Modifier.clickable {
                    scope.launch { bottomSheetState.hide() }
                    onChooseFromGallery()
                },
                { SVIcon(imageVector = Icons.Default.PhotoLibrary, contentDescription = null) }
            ) {
                Text(text = stringResource(R.string.photo_option_gallery))
            }
        }
    }
}

@Composable
fun AddAPhotoButton(
    onAddPhotoClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    OutlinedButton(
        onClick = onAddPhotoClick,
        modifier = modifier
    ) {
        // This icon carries a content description for accessibility, while the sheet's icons pass
        // null beside their text labels.
        SVIcon(
            imageVector = Icons.Default.AddAPhoto,
            contentDescription = stringResource(R.string.content_description_icon_add_a_photo)
        )
        // Fixed gap between icon and label, taken from the shared spacing values.
        Spacer(modifier = Modifier.width(SVSpace.SpaceHorizontalBetweenSmallElements))
        Text(stringResource(R.string.task_photo_list_add_a_photo))
    }
}
