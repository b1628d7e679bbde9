package com.lanrotro.ledlamppro.ui.flowing

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme

/** The switch-type choice of the flowing lamp: picking a type stores and sends it, then closes. */
@Composable
fun LineDialog(fragment: FLModeFragment, show: Boolean, onDismiss: () -> Unit) {
    if (!show) return
    Dialog(onDismissRequest = onDismiss) {
        Column(Modifier.background(ProTheme.colors.dialogContainer, RoundedCornerShape(15.dp)).padding(vertical = 8.dp)) {
            fragment.switchList.forEachIndexed { index, (name, _) ->
                Text(stringResource(name), Modifier.clickable {
                    fragment.viewModel.setFlowingSwitch(index)
                    onDismiss()
                }.padding(horizontal = 24.dp, vertical = 12.dp), color = ProTheme.colors.dialogText)
            }
        }
    }
}
