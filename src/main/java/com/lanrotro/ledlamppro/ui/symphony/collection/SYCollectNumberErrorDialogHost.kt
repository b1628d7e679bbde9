/*
 * Wraps SYCollectNumberErrorDialogContent in a Compose Dialog. A back press or an outside tap
 * clears showNumberErrorDialog, closing the dialog the same way the content's button does.
 */
package com.lanrotro.ledlamppro.ui.symphony.collection

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog

/**
 * Host dialog for favorite number error.
 */
internal class SYCollectNumberErrorDialogHost(
    private val fragment: SYCollectModeFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Dialog(
            onDismissRequest = { fragment.showNumberErrorDialog.value = false },
            content = SYCollectNumberErrorDialogContent(fragment),
        )
    }
}
