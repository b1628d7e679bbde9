/*
 * Shows a read-only drop-down that lets the user pick one delay option from a fixed list of
 * label/value pairs and reports the chosen number to the caller. The caller owns both states. The
 * label shown in the field comes from the selected pair. The expanded flag is written by the box's
 * toggle, by menu dismissal and by each item click. A pick stores the pair, closes the menu, then
 * passes the pair's Int to changeDelayTime.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.lanrotro.ledlamppro.ui.compose.theme.color999FAD

/**
 * Both states arrive from outside, so the code that created them sees each change and recomposes
 * on it.
 */
class DelaySettingDropdownBox(
    private val selectedOptionText: MutableState<Pair<String, Int>>,
    private val expanded: MutableState<Boolean>,
    private val options: List<Pair<String, Int>>,
    private val changeDelayTime: (Int) -> Unit
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ColumnScope.Content() {
        ExposedDropdownMenuBox(
            expanded = expanded.value,
            onExpandedChange = { expanded.value = it },
        ) {
            // Read-only and disabled, the field only displays the current label, so its empty
            // onValueChange never receives an edit. menuAnchor ties the menu's position to it.
            TextField(
                modifier = Modifier.menuAnchor(),
                value = selectedOptionText.value.first,
                onValueChange = {},
                readOnly = true,
                enabled = false,
                trailingIcon = {
                    ExposedDropdownMenuDefaults.TrailingIcon(expanded.value)
                },
                colors = ExposedDropdownMenuDefaults.textFieldColors(
                    focusedContainerColor = color999FAD,
                    unfocusedContainerColor = color999FAD,
                    focusedIndicatorColor = Color.Transparent,
                ),
            )

            // Dismissing by tapping outside only closes the menu; the selection stays and
            // changeDelayTime is not called.
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = {
                    expanded.value = false
                },
            ) {
                // For a pair such as ("A", 3), the item shows "A". A click stores the pair, closes
                // the menu, and only then sends 3 to changeDelayTime, so the label already matches
                // when the callback runs.
                options.forEach { selectionOption ->
                    DropdownMenuItem(
                        text = { Text(text = selectionOption.first) },
                        onClick = {
                            selectedOptionText.value = selectionOption
                            expanded.value = false
                            changeDelayTime.invoke(selectionOption.second)
                        },
                    )
                }
            }
        }
    }

}
