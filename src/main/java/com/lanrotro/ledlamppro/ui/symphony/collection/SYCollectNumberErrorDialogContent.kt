/*
 * Shows the favorite-number error message inside SYCollectNumberErrorDialogHost. Its button clears
 * the fragment's showNumberErrorDialog flag, which is kept apart from the max-favorites flag
 * showErrorDialog.
 */
package com.lanrotro.ledlamppro.ui.symphony.collection

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.components.MessageDialog

/**
 * Dialog content for favorite number error.
 */
internal class SYCollectNumberErrorDialogContent(
    private val fragment: SYCollectModeFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        MessageDialog(
            title = stringResource(id = R.string.string_favorite_function_number_error),
            onClick = { fragment.showNumberErrorDialog.value = false },
        )
    }
}
