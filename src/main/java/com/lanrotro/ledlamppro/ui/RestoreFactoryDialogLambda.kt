/*
 * Shows a two-button confirmation dialog for a factory reset, driven by a Boolean state owned by
 * the caller. Both buttons hide the dialog by setting that state to false. Only confirm then sends
 * the restore-factory command through BleTDManager.
 */
package com.lanrotro.ledlamppro.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ui.compose.components.MessageForTwoTipDialog

class RestoreFactoryDialogLambda(private val restoreFactoryDialog: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        MessageForTwoTipDialog(
            title = stringResource(R.string.toast),
            strTip = stringResource(R.string.lamp_light_detail_restore_factory_tips),
            strSubTip = "",
            strCancel = stringResource(R.string.dialog_cancel),
            strDefine = stringResource(R.string.dialog_define),
            onCancel = { restoreFactoryDialog.value = false },
            onDefine = {
                restoreFactoryDialog.value = false
                BleTDManager.sendRestoreFactory()
            }
        )
    }
}
