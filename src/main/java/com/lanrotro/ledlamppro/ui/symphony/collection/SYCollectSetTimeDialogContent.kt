/*
 * Builds the set-time dialog body around SYCollectTimePickerContent. The picker stages a choice in
 * timeViewModel.lastCollectTime, and only confirming commits that choice.
 */
package com.lanrotro.ledlamppro.ui.symphony.collection

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.lanrotro.ledlamppro.ui.compose.components.CustomDialog
import com.lanrotro.ledlamppro.ui.compose.components.DialogDefaults
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme

/**
 * Dialog content for setting the collect time.
 */
internal class SYCollectSetTimeDialogContent(
    private val fragment: SYCollectModeFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CustomDialog(
            colors = DialogDefaults.colors(containerColor = ProTheme.colors.dialogContainer),
            onDismiss = {
                fragment.showSetTimeDialog.value = false
            },
            onConfirm = {
                fragment.showSetTimeDialog.value = false
                fragment.timeViewModel.setTime(fragment.timeViewModel.lastCollectTime.value)
            },
            content = { SYCollectTimePickerContent(fragment)(this) },
        )
    }
}
