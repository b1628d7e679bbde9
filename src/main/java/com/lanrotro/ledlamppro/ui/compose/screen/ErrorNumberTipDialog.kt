/*
 * Shows a message dialog with the shared error-number title, using the text held in errorTip as
 * its body. Its button clears showErrorNumberTip. The edit dialogs fill errorTip before they raise
 * that flag.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.components.MessageDialog
import kotlin.jvm.internal.Ref

/**
 * 错误提示对话框
 */
@Composable
internal fun ErrorNumberTipDialog(
    errorTip: Ref.ObjectRef<String>,
    showErrorNumberTip: MutableState<Boolean>
) {
    MessageDialog(
        title = stringResource(R.string.string_error_number_tip),
        message = errorTip.element,
        onClick = remember { { showErrorNumberTip.value = false } }
    )
}
