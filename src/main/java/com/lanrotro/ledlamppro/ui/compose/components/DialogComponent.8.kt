package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme

/**
 * Default texts are read from string resources during composition, so they follow the current
 * locale; a lookup happens only when the caller omits that argument.
 */
@Composable
fun MessageDialog(
    modifier: Modifier = Modifier,
    title: String = stringResource(id = R.string.string_dialog_reminder),
    content: String = stringResource(id = R.string.add_please_restart_the_device),
    cancelText:String = stringResource(id = R.string.cancel),
    okText:String = stringResource(id = R.string.define),
    cancel: () -> Unit,
    onConfirm: () -> Unit,
) {
    CustomDialog(
        cancelText = cancelText,
        okText = okText,
        onDismiss = cancel,
        onConfirm = onConfirm,
        content = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Fixed gaps give 24 + 40 + 40 = 104dp of vertical space around the two texts,
                // whatever their length.
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = title,
                    color = ProTheme.colors.dialogText,
                    fontSize = 16.sp,
                )
                Spacer(modifier = Modifier.height(40.dp))
                // Same colour as the title but 14sp against 16sp, so the title stays visually
                // dominant.
                Text(
                    text = content,
                    color = ProTheme.colors.dialogText,
                    fontSize = 14.sp,
                )
                Spacer(modifier = Modifier.height(40.dp))
            }
        },
    )
}
