/*
 * Wraps SYCollectErrorDialogContent in a Compose Dialog. A dismiss request, such as a back press
 * or an outside tap, clears showErrorDialog just as the content's button does.
 */
package com.lanrotro.ledlamppro.ui.symphony.collection

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog

/**
 * Host dialog for max favorites error.
 */
internal class SYCollectErrorDialogHost(
    private val fragment: SYCollectModeFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Dialog(
            onDismissRequest = { fragment.showErrorDialog.value = false },
            content = SYCollectErrorDialogContent(fragment),
        )
    }
}
