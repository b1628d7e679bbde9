/*
 * Shows a read-only drop-down for picking one mode option from a fixed list of label/value pairs
 * and hands the chosen number to changeSpeed. The caller owns the selected pair, whose label fills
 * the field, and the expanded flag, which the box toggle, dismissal and item clicks all write.
 * Unlike the delay box, a click calls changeSpeed before closing the menu.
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
 * Passing the states in lets the owner read the current choice and open state and recompose when
 * either changes.
 */
class ModeSettingDropdownBox(
    private val selectedOptionText: MutableState<Pair<String, Int>>,
    private val expanded: MutableState<Boolean>,
    private val options: List<Pair<String, Int>>,
    private val changeSpeed: (Int) -> Unit
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ColumnScope.Content() {
        ExposedDropdownMenuBox(
            expanded = expanded.value,
            onExpandedChange = { expanded.value = it },
        ) {
            // The field is read-only and disabled, so it only shows the selected label, and its
            // empty onValueChange is never fed an edit. menuAnchor positions the menu against it.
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

            // Closing by dismissal leaves the selected pair unchanged and does not call
            // changeSpeed.
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = {
                    expanded.value = false
                },
            ) {
                // For a pair such as ("A", 3), the item shows "A". A click stores the pair, calls
                // changeSpeed with 3, and then sets expanded to false, so the menu only closes
                // after the callback returns.
                options.forEach { selectionOption ->
                    DropdownMenuItem(
                        text = { Text(text = selectionOption.first) },
                        onClick = {
                            selectedOptionText.value = selectionOption
                            changeSpeed.invoke(selectionOption.second)
                            expanded.value = false
                        },
                    )
                }
            }
        }
    }

}
