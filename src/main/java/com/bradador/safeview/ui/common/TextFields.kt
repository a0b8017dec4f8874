/*
 * Two Compose outlined text fields that keep their own editing text and pass a value to the caller
 * only when focus is lost or the keyboard action fires, not on every keystroke. Each seeds its
 * text once from the current value and trims input to an optional length limit while typing. Each
 * uses FocusLostHelper's isFocusLost to decide when focus has been lost. The number variant keeps
 * only digits and reports only text that parses as an Int.
 */
package com.bradador.safeview.ui.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

@Composable
fun TextFieldView(
    modifier: Modifier = Modifier,
    label: @Composable () -> Unit = { Text("Text Field")},
    trailingIcon: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    currentValue: String?,
    limit: Int? = null,
    maxLines: Int = 10,
    onValueChanged: (String) -> Unit
) {
    // Because remember has no key, the text is seeded only on first composition, and a later
    // change to currentValue does not reset what the user sees.
    val (text, setText) = remember { mutableStateOf(currentValue ?: "") }
    val focusLostHelper = remember { FocusLostHelper() }

    val textFieldModifier = Modifier
        .fillMaxWidth()
        .onFocusChanged { focusState ->
            if (focusLostHelper.isFocusLost(focusState)) {
                onValueChanged.invoke(text)
            }
        }
        .then(modifier)

    OutlinedTextField(
        value = text,
        modifier = textFieldModifier,
        label = label,
        trailingIcon = trailingIcon,
        isError = isError,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
        maxLines = maxLines,
        keyboardActions = KeyboardActions {
            // The keyboard action reports the same text as focus loss does, so the caller may get
            // one value from both paths.
            onValueChanged.invoke(text)
        },
        singleLine = false,
        onValueChange = { value ->
            if (limit != null) {
                // For example, with limit 5, pasting "abcdefg" keeps "abcde".
                setText(value.take(limit))
            } else {
                setText(value)
            }
        }
    )
}

@Composable
fun NumberTextField(
    modifier: Modifier = Modifier,
    label: @Composable () -> Unit = { Text("Number Field")},
    trailingIcon: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    currentValue: Int?,
    limit: Int? = null,
    maxLines: Int = 1,
    onValueChanged: (Int) -> Unit
) {
    // Seeded once like the text field, and a null value shows as empty.
    val (text, setText) = remember { mutableStateOf(currentValue?.toString() ?: "") }
    val focusLostHelper = remember { FocusLostHelper() }

    val textFieldModifier = Modifier
        .fillMaxWidth()
        .onFocusChanged { focusState ->
            if (focusLostHelper.isFocusLost(focusState)) {
                // Empty text or a value past Int's range gives null here, so nothing is reported.
                // For example, "99999999999" is dropped without notice.
                text.toIntOrNull()?.let { onValueChanged(it) }
            }
        }
        .then(modifier)

    OutlinedTextField(
        value = text,
        modifier = textFieldModifier,
        label = label,
        trailingIcon = trailingIcon,
        isError = isError,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Next
        ),
        maxLines = maxLines,
        keyboardActions = KeyboardActions {
            text.toIntOrNull()?.let { onValueChanged(it) }
        },
        singleLine = false,
        onValueChange = { value ->
            val newValue = if (limit != null) {
                // The limit cuts the text before non-digits are removed. With limit 3, "1a23"
                // becomes "1a2" and then "12".
                value.take(limit)
            } else {
                value
            }
            val numericValue = newValue.filter { it.isDigit() }
            setText(numericValue)
        }
    )
}
