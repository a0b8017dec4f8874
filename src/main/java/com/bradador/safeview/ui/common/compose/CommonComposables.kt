/*
 * Shared Jetpack Compose building blocks for app screens: full-screen status views, list rows and
 * headers, warning and score indicators, read-only text fields, and rows for dates, photo
 * attachments and a defect category picker. Nearly all are stateless: they draw the values the
 * caller passes and report user actions back through lambdas, so the caller must feed updated
 * values back in to see a change. The one piece of UI state held here is the category dropdown's
 * remembered expanded flag. The functions build on each other: SVListItem underlies several rows,
 * WarningBox puts error text under a field, and ReadonlyOutlinedTextField backs the date and
 * read-only photo rows.
 */
package com.bradador.safeview.ui.common.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ListItem
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.CloudDownload
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.EditCalendar
import androidx.compose.material.icons.filled.Report
import androidx.compose.material.icons.filled.Rule
import androidx.compose.material.icons.filled.TextSnippet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.ImagePainter
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import com.bradador.safeview.model.audit.DefectCategory2
import com.bradador.safeview.model.audit.PhotoAttachment2
import com.bradador.safeview.ui.common.TextFieldView
import com.bradador.safeview.ui.theme.SafeViewTheme
import com.google.accompanist.coil.rememberCoilPainter
import java.io.File
import java.time.format.DateTimeFormatter
import kotlinx.datetime.LocalDate
import kotlinx.datetime.toJavaLocalDate

/**
 * Declared on ColumnScope so it can use weight(1f). The box then takes all height left over by its
 * siblings in the enclosing Column and centers the text in that space. It can only be called from
 * inside a Column.
 */
@Composable
fun ColumnScope.NoResultsFound(text: String) {
    Box(Modifier.weight(1f).fillMaxWidth()) {
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            style = MaterialTheme.typography.h6,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Uses the Report icon with the theme's error color as its default tint. The fixed content
 * description "Warning" is what accessibility services read out.
 */
@Composable
fun WarningIcon(
    modifier: Modifier = Modifier,
    tint: Color = MaterialTheme.colors.error,
) {
    Icon(
        imageVector = Icons.Filled.Report,
        contentDescription = "Warning",
        modifier = modifier,
        tint = tint,
    )
}

/**
 * Looks like a normal outlined field, but a transparent overlay of the same size takes every tap.
 * Typing therefore never reaches onValueChange, and the caller reacts through onClick instead. A
 * null onClick becomes an empty handler, so the field still swallows taps but does nothing.
 */
@Composable
fun ReadonlyOutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)?,
    label: @Composable () -> Unit,
    trailingIcon: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
) {
    // Box draws its children in order, so the overlay declared second lies on top of the field.
    // The caller's modifier is applied to the field, so any padding it holds is part of the
    // field's size. The overlay matches the Box, so padded areas are tappable too.
    Box {
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            label = label,
            trailingIcon = trailingIcon,
            isError = isError,
        )
        // Invisible overlay that takes the clicks so the field can't be edited directly
        Box(
            modifier = Modifier
                .matchParentSize()
                .alpha(0f)
                .clickable(onClick = onClick ?: {})
        )
    }
}

/**
 * A list-item title, with an optional second line, followed by a 16dp full-width strip in the
 * theme's alternative background color that separates the header from the content below.
 */
@Composable
fun SectionHeaderWithSpacer(
    text: String,
    secondaryText: String? = null,
) {
    Column {
        SVListItem(
            text = { Text(text = text) },
            secondaryText = { if (secondaryText != null) Text(text = secondaryText) },
        )
        Spacer(
            Modifier.height(16.dp)
                .fillMaxWidth()
                .background(SafeViewTheme.getAlternativeBackground(MaterialTheme.colors))
        )
    }
}

/**
 * Fills all space it is given and centers a spinner in it, for loading states.
 */
@Composable
fun CenterProgressIndicator() {
    Box(modifier = Modifier.fillMaxSize()) {
        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
    }
}

/**
 * Fills all space it is given and centers the text in subtitle1 style, for empty results.
 */
@Composable
fun CenterEmptyText(emptyText: String) {
    Box(modifier = Modifier.fillMaxSize()) {
        Text(
            text = emptyText,
            modifier = Modifier.align(Alignment.Center),
            style = SafeViewTheme.typography.subtitle1,
        )
    }
}

/**
 * Same layout as CenterEmptyText, but the text style comes from SafeViewTheme.getError applied to
 * the theme typography.
 */
@Composable
fun CenterErrorText(errorText: String) {
    Box(Modifier.fillMaxSize()) {
        Text(
            text = errorText,
            modifier = Modifier.align(Alignment.Center),
            style = SafeViewTheme.getError(SafeViewTheme.typography),
        )
    }
}

/**
 * Text drawn to look like a chip, on one line and cut with an ellipsis if too long. The caller's
 * modifier comes before the background, so caller padding sits outside the colored area. The inner
 * 4dp padding comes after the background, so the color fills behind it.
 */
@Composable
fun ChipImitation(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier.then(
            Modifier.background(
                color = Color(0xFFEFEFEF),
                shape = RoundedCornerShape(4.dp)
            ).padding(4.dp)
        ),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = LocalTextStyle.current.copy(
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
        ),
    )
}

/**
 * A divider inset 16dp from both sides.
 */
@Composable
fun DividerHorizontalPadding() {
    Divider(Modifier.padding(horizontal = 16.dp))
}

/**
 * Upper-cases the given text and uses the overline style. The background is set before the
 * padding, so the color also fills the 16dp by 12dp padding around the text.
 */
@Composable
fun ListHeader(text: String) {
    Text(
        text = text.uppercase(),
        modifier = Modifier.background(SafeViewTheme.getAlternativeBackground(SafeViewTheme.colors))
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        style = SafeViewTheme.typography.overline
    )
}

/**
 * Back-arrow icon button that forwards taps to onClick. Its content description is "Back".
 */
@Composable
fun BackButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "Back",
        )
    }
}

/**
 * The whole row is selectable, and tapping it calls onCheckedChange with the opposite of
 * isSelected. The Switch reports its own new value through the same callback. For example, with
 * isSelected false, tapping either the row or the switch sends true. Nothing is stored here, so
 * the switch only moves when the caller passes the new isSelected back in.
 */
@Composable
fun SwitchListItem(
    text: String,
    isSelected: Boolean,
    icon: @Composable (() -> Unit)? = null,
    onCheckedChange: (Boolean) -> Unit,
) {
    SVListItem(
        modifier = Modifier.selectable(
            selected = isSelected,
            onClick = { onCheckedChange(!isSelected) },
        ),
        icon = icon,
        text = { Text(text = text) },
        trailing = { Switch(checked = isSelected, onCheckedChange = { onCheckedChange(it) }) },
    )
}

/**
 * Draws content first, then the messages below it joined with newlines, so ["A", "B"] shows as two
 * lines. The block animates in when the list is non-null and non-empty and out otherwise. The
 * modifier is applied to the message text only, not to content or the column.
 */
@Composable
fun WarningBox(
    modifier: Modifier = Modifier,
    errorMessages: List<String>?,
    content: @Composable () -> Unit,
) {
    Column {
        content()
        AnimatedVisibility(visible = !errorMessages.isNullOrEmpty()) {
            // orEmpty lets the text be built even when errorMessages is null, which can happen
            // while the block is still composed during its exit animation.
            Text(
                text = errorMessages.orEmpty().joinToString("\n"),
                style = SafeViewTheme.typography.body2.copy(color = MaterialTheme.colors.error),
                modifier = modifier,
            )
        }
    }
}

/**
 * A surface row split into two equal halves around an 8dp gap: a status message on the left and
 * the action button on the right. The caller's modifier is chained after the internal background,
 * padding and width, so it applies inside the padded surface.
 */
@Composable
fun NextButtonSurface(
    buttonText: String,
    isCompleted: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier.background(SafeViewTheme.colors.surface)
            .padding(16.dp)
            .fillMaxWidth()
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // One tint serves both the icon and the status text. When completed it is the theme's
            // success color; otherwise it is the caption style's color.
            val completedIconTint = if (isCompleted) {
                SafeViewTheme.getSuccess(SafeViewTheme.colors)
            } else {
                SafeViewTheme.typography.caption.color
            }
            Icon(
                imageVector = if (isCompleted) Icons.Filled.CheckCircle else Icons.Filled.Rule,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = completedIconTint,
            )
            Spacer(Modifier.width(16.dp))
            Text(
                text = if (isCompleted) "Completed" else "Complete all required fields",
                textAlign = TextAlign.Center,
                style = SafeViewTheme.typography.body2.copy(
                    color = completedIconTint,
                ),
            )
        }

        Spacer(Modifier.width(8.dp))

        OutlinedButton(
            modifier = Modifier.weight(1f),
            onClick = onClick,
            content = {
                Text(text = buttonText)
            },
        )
    }
}

@Composable
fun SVListItem(
    modifier: Modifier = Modifier,
    icon: @Composable (() -> Unit)? = null,
    secondaryText: @Composable (() -> Unit)? = null,
    singleLineSecondaryText: Boolean = true,
    overlineText: @Composable (() -> Unit)? = null,
    trailing: @Composable (() -> Unit)? = null,
    text: @Composable () -> Unit,
) {
    ListItem(
        modifier = modifier,
        icon = icon,
        text = text,
        secondaryText = secondaryText,
        singleLineSecondaryText = singleLineSecondaryText,
        overlineText = overlineText,
        trailing = trailing,
    )
}

/**
 * Exactly 5.0 gives the success color. Any value from 4.0 upward gives the warning color,
 * including values above 5.0, for example 4.5 or 5.5. Values from 1.0 up to below 4.0 give the
 * error color, for example 3.9. Anything lower, such as 0.5, a negative number or NaN (which fails
 * every comparison), falls through to onBackground.
 */
@Composable
fun scoreColor(value: Double): Color = when {
    value == 5.0 -> SafeViewTheme.getSuccess(SafeViewTheme.colors)
    value >= 4.0 -> SafeViewTheme.getWarning(SafeViewTheme.colors)
    value >= 1.0 -> SafeViewTheme.colors.error
    else -> SafeViewTheme.colors.onBackground
}

/**
 * A small error-tinted icon next to a count label.
 */
@Composable
fun DefectsMark(defectsCount: Int) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(
            imageVector = Icons.Filled.Report,
            contentDescription = null,
            tint = MaterialTheme.colors.error,
            modifier = Modifier.size(12.dp),
        )
        Spacer(Modifier.width(4.dp))

        val context = LocalContext.current
        // The plural form of the issues resource is chosen by defectsCount. The count is passed a
        // second time as the format argument, so the label shows the number in a wording that fits
        // the locale's plural rules for that count.
        Text(
            text = context.resources.getQuantityString(
                com.bradador.safeview.R.plurals.issues,
                defectsCount,
                defectsCount
            ),
            style = SafeViewTheme.typography.caption.copy(fontSize = 12.sp),
            maxLines = 1,
        )
    }
}

/**
 * Shows the date formatted as day/month/four-digit year, or the "dd/mm/yyyy" placeholder when it
 * is null. The trailing icon changes once a date is set. Any error messages mark the field as
 * invalid and are listed under it. Taps go to onSelectDate, and typing is ignored.
 */
@Composable
@Deprecated("")
fun DatePickerListItem(
    title: String,
    date: LocalDate?,
    errorMessages: List<String> = listOf(),
    onSelectDate: (() -> Unit)?,
) {
    // The kotlinx date is converted to java.time because the shared formatter is a java.time
    // DateTimeFormatter.
    val labelText = date?.toJavaLocalDate()?.format(dateFormatter) ?: "dd/mm/yyyy"
    WarningBox(
        modifier = Modifier.padding(vertical = 4.dp, horizontal = 16.dp),
        errorMessages = errorMessages,
    ) {
        ReadonlyOutlinedTextField(
            value = labelText,
            onValueChange = {},
            label = { Text(text = title) },
            trailingIcon = {
                Icon(
                    imageVector = if (date == null) {
                        Icons.Filled.DateRange
                    } else Icons.Filled.EditCalendar,
                    contentDescription = null,
                )
            },
            isError = errorMessages.isNotEmpty(),
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .fillMaxWidth(),
            onClick = onSelectDate,
        )
    }
}

/**
 * A thumbnail, or a download button when no local file exists, next to the description shown in a
 * read-only field whose click does nothing.
 */
@Composable
@Deprecated("")
fun ReadOnlyPhotoAttachmentListItem(
    modifier: Modifier = Modifier,
    attachment: PhotoAttachment2,
    onDownloadClick: () -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box {
            Card(
                modifier = Modifier
                    .size(64.dp)
                    .padding(4.dp),
                shape = RoundedCornerShape(8.dp),
            ) {
                if (attachment.localUri != null) {
                    // shouldRefetchOnSizeChange returning false keeps the first loaded image
                    // instead of starting a new request when the thumbnail's measured size
                    // changes.
                    Image(
                        painter = rememberCoilPainter(
                            request = File(attachment.localUri!!),
                            shouldRefetchOnSizeChange = { _, _ -> false },
                        ),
                        contentDescription = "Photo image",
                        contentScale = ContentScale.FillBounds,
                    )
                } else {
                    IconButton(
                        onClick = onDownloadClick,
                        content = {
                            Icon(
                                imageVector = Icons.Filled.CloudDownload,
                                contentDescription = "Download photo",
                            )
                        },
                    )
                }
            }
        }

        ReadonlyOutlinedTextField(
            value = attachment.description ?: "",
            onValueChange = {},
            label = {
                Text("Description")
            },
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            onClick = {},
        )
    }
}

/**
 * Editable form of the photo row: a thumbnail with a round delete badge on its corner, and a
 * description editor. limit is passed to TextFieldView unchanged, and errorMessages appear under
 * the editor. Deleting, downloading and editing are only reported through the callbacks; this
 * function changes nothing itself.
 */
@Composable
fun PhotoAttachmentListItem(
    modifier: Modifier = Modifier,
    attachment: PhotoAttachment2,
    limit: Int,
    errorMessages: List<String> = emptyList(),
    onDownloadClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onDescriptionChanged: (String) -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        Box {
            Card(
                modifier = Modifier.size(64.dp).padding(4.dp),
                shape = RoundedCornerShape(8.dp),
            ) {
                // The image is drawn only when a local file path exists. Otherwise the card holds
                // a download button that calls onDownloadClick.
                if (attachment.localUri != null) {
                    // Loads the file through the image loader provided by LocalImageLoader, fading
                    // the image in when it arrives.
                    Image(
                        painter = rememberImagePainter(
                            File(attachment.localUri!!),
                            imageLoader = LocalImageLoader.current,
                            builder = { crossfade(true) },
                            onExecute = ImagePainter.ExecuteCallback.Default,
                        ),
                        contentDescription = "Photo image",
                        contentScale = ContentScale.FillBounds,
                    )
                } else {
                    IconButton(
                        onClick = onDownloadClick,
                        content = {
                            Icon(
                                imageVector = Icons.Filled.CloudDownload,
                                contentDescription = "Download photo",
                            )
                        }
                    )
                }
            }

            // Declared after the Card, so it draws over it. The outer Box is as large as the 64dp
            // card, so this 32dp badge covers its top-right quarter. Clip comes before background
            // and clickable, so both the fill and the press ripple are circular.
            Box(
                modifier = Modifier.size(32.dp)
                    .clip(CircleShape)
                    .background(Color(0xFF6C757D))
                    .align(Alignment.TopEnd)
                    .clickable(onClick = onDeleteClick),
            ) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = "Delete photo",
                    modifier = Modifier.align(Alignment.Center),
                    tint = Color.White,
                )
            }
        }

        WarningBox(
            modifier = Modifier.padding(horizontal = 16.dp),
            errorMessages = errorMessages
        ) {
            TextFieldView(
                label = {
                    Text("Description")
                },
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                currentValue = attachment.description,
                limit = limit,
                onValueChanged = onDescriptionChanged,
            )
        }
    }
}

/**
 * Shows the label "Defect category" and the chosen category's displayable text, if any. When
 * isEditable is true, tapping the row opens a menu of options. Picking one calls onSelectCategory
 * and closes the menu. When it is false, no click handler is attached, so the menu can never open.
 * The chosen value only updates when the caller passes the new category back in.
 */
@Composable
@Deprecated("")
fun DefectCategoryListItem(
    modifier: Modifier = Modifier,
    category: DefectCategory2?,
    isEditable: Boolean,
    options: List<DefectCategory2>,
    onSelectCategory: (DefectCategory2) -> Unit,
) {
    // Held with remember, so the flag survives recomposition but is reset if this composable
    // leaves composition or the activity is recreated.
    val dropdownExpanded = remember { mutableStateOf(false) }

    Box {
        SVListItem(
            icon = {
                Icon(
                    imageVector = Icons.Filled.TextSnippet,
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.Center),
                )
            },
            text = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = "Defect category",
                    )
                }
            },
            secondaryText = {
                if (category != null) {
                    Text(
                        text = category.displayable,
                    )
                }
            },
            modifier = modifier.then(
                if (isEditable) Modifier.clickable { dropdownExpanded.value = true } else Modifier
            )
        )

        // Anchored to the enclosing Box and shifted 140dp to the right. Tapping outside the menu
        // calls onDismissRequest, which closes it.
        DropdownMenu(
            expanded = dropdownExpanded.value,
            onDismissRequest = { dropdownExpanded.value = false },
            offset = DpOffset(140.dp, 0.dp),
            content = {
                options.forEach { option ->
                    DropdownMenuItem(
                        onClick = {
                            onSelectCategory(option)
                            dropdownExpanded.value = false
                        },
                        content = {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.SpaceBetween,
                            ) {
                                Text(option.displayable)
                                // A null category matches no option, so then no option shows a checkmark.
                                if (category == option) {
                                    Icon(
                                        imageVector = Icons.Filled.Done,
                                        contentDescription = null,
                                    )
                                }
                            }
                        }
                    )
                }
            }
        )
    }
}

/**
 * Built once at file level and reused, since DateTimeFormatter is immutable. In the pattern,
 * uppercase MM means month and lowercase mm would mean minutes. The lowercase "dd/mm/yyyy" in
 * DatePickerListItem is only placeholder text and is never parsed.
 */
private val dateFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy")
