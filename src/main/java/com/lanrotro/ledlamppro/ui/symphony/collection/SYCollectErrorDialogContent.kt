/*
 * Shows the max-favorites error message inside SYCollectErrorDialogHost. Its button clears the
 * fragment's showErrorDialog flag, which is the same flag the grid and text views set to open it.
 */
package com.lanrotro.ledlamppro.ui.symphony.collection

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.components.MessageDialog

/**
 * Dialog content for max favorites error.
 */
internal class SYCollectErrorDialogContent(
    private val fragment: SYCollectModeFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        MessageDialog(
            title = stringResource(id = R.string.string_favorite_function_error),
            onClick = { fragment.showErrorDialog.value = false },
        )
    }
}
