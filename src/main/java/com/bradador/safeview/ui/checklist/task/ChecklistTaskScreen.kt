/*
 * Draws a checklist task. A modal bottom sheet wraps a scaffold whose top bar shows the task's
 * subsection and whose body, once loaded, stacks the field list above a next button. Field edits
 * go straight to onAction. The photo request is caught here to open the sheet, whose buttons then
 * call onTakePicture or onChooseFromGallery. The remembered sheet state and coroutine scope are
 * shared by the field callbacks and the sheet.
 */
package com.bradador.safeview.ui.checklist.task

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import com.bradador.safeview.R
import com.bradador.safeview.data.inspection.task.field.DbDictionaryFieldKey
import com.bradador.safeview.data.inspection.task.field.TaskFieldAction
import com.bradador.safeview.ui.common.component.InsetAwareLazyColumn
import com.bradador.safeview.ui.common.component.InsetAwareTopAppBar
import com.bradador.safeview.ui.common.compose.BackButton
import com.bradador.safeview.ui.common.compose.CenterErrorText
import com.bradador.safeview.ui.common.compose.CenterProgressIndicator
import com.bradador.safeview.ui.common.compose.NextButtonSurface
import com.bradador.safeview.ui.common.compose.TakePictureBottomSheet
import com.bradador.safeview.ui.common.compose.TaskFieldUiAction
import com.bradador.safeview.ui.common.compose.taskFieldItems
import com.bradador.safeview.ui.common.lce.Lce
import com.bradador.safeview.ui.general.task.NextTaskButtonAction
import kotlinx.coroutines.launch

/**
 * The task's fields and the next button. Adding a photo opens the take-or-choose sheet; the other
 * field requests go to [onUiAction].
 */
@Composable
fun ChecklistTaskScreen(
    lce: Lce<ChecklistTaskUiState>,
    nextTaskAction: NextTaskButtonAction,
    onBack: () -> Unit,
    onNext: (NextTaskButtonAction) -> Unit,
    onAction: (TaskFieldAction) -> Unit,
    onUiAction: (TaskFieldUiAction) -> Unit,
    onTakePicture: () -> Unit,
    onChooseFromGallery: () -> Unit,
) {
    // Starts hidden and is remembered, so it keeps its value across recompositions.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // Scope tied to this composition. It lets click callbacks call the suspending
    // sheetState.show(), and the sheet gets the same scope.
    val scope = rememberCoroutineScope()
    // Text fields save on losing focus, so leaving the task first takes the focus off them.
    val focusManager = LocalFocusManager.current
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = { TakePictureBottomSheet(sheetState, scope, onTakePicture, onChooseFromGallery) },
    ) {
        // The scaffold's top bar shows in every state; its title stays empty until lce.data holds
        // a task.
        Scaffold(
            topBar = {
                InsetAwareTopAppBar(
                    title = { Text(lce.data?.task?.definition?.subSection.orEmpty()) },
                    navigationIcon = {
                        BackButton {
                            focusManager.clearFocus()
                            onBack()
                        }
                    },
                )
            },
        ) {
            when (lce) {
                is Lce.Error -> CenterErrorText(lce.message)
                Lce.Loading -> CenterProgressIndicator()
                is Lce.Success -> Column(Modifier.fillMaxSize()) {
                    // weight(1f) gives the list all the height the next button leaves, so the
                    // button stays at the bottom while the list scrolls.
                    InsetAwareLazyColumn(Modifier.weight(1f)) {
                        // Only the QHSE code dictionary has options: for QhseCodeKey the lambda
                        // returns the loaded qhseCodes, and for any other key takeIf returns null.
                        taskFieldItems(
                            fields = lce.data.fields,
                            dictionaryOptions = { key -> lce.data.qhseCodes.takeIf { key == DbDictionaryFieldKey.QhseCodeKey } },
                            onAction = onAction,
                            onUiAction = { action ->
                                if (action == TaskFieldUiAction.AddPhotoClick) scope.launch { sheetState.show() } else onUiAction(action)
                            },
                        )
                    }
                    // The label reads next_task only while nextTaskAction is OpenNextTask; for
                    // Done it reads last_task. The surface also shows whether the task is
                    // completed.
                    NextButtonSurface(
                        buttonText = stringResource(
                            if (nextTaskAction is NextTaskButtonAction.OpenNextTask) R.string.next_task else R.string.last_task
                        ),
                        isCompleted = lce.data.task.definition.isCompleted,
                    ) {
                        focusManager.clearFocus()
                        onNext(nextTaskAction)
                    }
                }
            }
        }
    }
}
