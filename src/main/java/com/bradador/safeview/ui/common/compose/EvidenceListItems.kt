package com.bradador.safeview.ui.common.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bradador.safeview.ui.common.TextFieldView

/**
 * A plain text row that introduces the items below it.
 */
@Composable
fun HeaderListItem(text: String) {
    SVListItem(text = { Text(text = text) })
}

/**
 * A labelled text field that keeps at most [fieldSize] characters and reports its text when it
 * loses focus.
 */
@Composable
fun TextFieldListItem(
    modifier: Modifier = Modifier,
    textFieldValue: String?,
    label: String,
    fieldSize: Int,
    onValueChanged: (String) -> Unit,
) {
    TextFieldView(
        modifier = modifier,
        label = { Text(label) },
        currentValue = textFieldValue,
        limit = fieldSize,
        onValueChanged = onValueChanged,
    )
}
