package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Content of the delete confirmation dialog shown for a timing item.
 */
internal class SYMultiTimingScreenKtTimingItem7(
    private val delete: () -> Unit,
    private val showDialog: MutableState<Boolean>,
) {

    /**
     * Dismissing only hides the dialog; confirming hands control to the delete callback unchanged.
     */
    @Composable
    operator fun invoke() {
        DeleteDialog(
            onCancel = { showDialog.value = false },
            onConfirm = delete
        )
    }
}
