/*
 * Wraps SYCollectSetTimeDialogContent in a Compose Dialog. A back press or an outside tap clears
 * showSetTimeDialog and closes it without calling setTime, like the content's dismiss.
 */
package com.lanrotro.ledlamppro.ui.symphony.collection

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog

/**
 * Host dialog for set time flow.
 */
internal class SYCollectSetTimeDialogHost(
    private val fragment: SYCollectModeFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Dialog(
            onDismissRequest = { fragment.showSetTimeDialog.value = false },
            content = SYCollectSetTimeDialogContent(fragment),
        )
    }
}
