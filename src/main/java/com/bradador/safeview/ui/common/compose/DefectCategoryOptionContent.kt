/*
 * Renders one defect category option as a composable content lambda: the option's name, followed
 * by a check icon when the option equals the current value. The content lays out its own Row
 * instead of placing children directly in the RowScope it receives.
 */
package com.bradador.safeview.ui.common.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bradador.safeview.model.audit.DefectCategory2

class DefectCategoryOptionContent(
    private val option: DefectCategory2,
    private val value: DefectCategory2
) : @Composable (RowScope) -> Unit {
    @Composable
    override operator fun invoke(rowScope: RowScope) {
        // With a plain Modifier the Row sizes to its content, so SpaceBetween adds space only if
        // the parent supplies extra width.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(text = option.name)

            // Mark the currently selected category with a check icon
            if (option == value) {
                // A fixed 32 dp gap keeps the check icon from sitting against the name.
                Spacer(Modifier.width(32.dp))
                // A null content description means accessibility services do not announce the
                // icon.
                Icon(imageVector = Icons.Default.Check, contentDescription = null)
            }
        }
    }
}
