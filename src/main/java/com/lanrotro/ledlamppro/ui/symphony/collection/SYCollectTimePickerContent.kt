/*
 * Shows a one-value time picker inside the set-time dialog. It reads the committed collectTime and
 * writes each change to the staged lastCollectTime.
 */
package com.lanrotro.ledlamppro.ui.symphony.collection

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

import com.lanrotro.ledlamppro.ui.compose.components.OneTimePicker

/**
 * Time picker content for the set time dialog.
 */
internal class SYCollectTimePickerContent(
    private val fragment: SYCollectModeFragment,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        with(scope) {
            val pickIndex =
                fragment.timeViewModel.collectTime.collectAsState().value
            OneTimePicker(
                pickerIndex = pickIndex,
                indexChange = { index ->
                    fragment.timeViewModel.setLastCollectTime(index + 1)
                },
            )
        }
    }
}
