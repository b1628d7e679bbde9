/*
 * Shows an edit dialog that asks for a group number. Confirming a value from 1 to 4 passes it,
 * with the index held in settingIndex, to the view model and closes the dialog. Other input leaves
 * the dialog open, and cancelling only closes it.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.components.DialogDefaults
import com.lanrotro.ledlamppro.ui.compose.components.dialog.EditDialogView
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.viewmodel.MainAuxiliaryEngineViewModel
import com.lanrotro.ledlamppro.util.isNumeric
import kotlin.jvm.internal.Ref

@Composable
internal fun ColorfulGroupingRecognitionDialogContent(
    showDialog: MutableState<Boolean>,
    viewModel: MainAuxiliaryEngineViewModel,
    settingIndex: Ref.IntRef
) {
    val tips = stringResource(id = R.string.string_host_points)
    val inputTips = stringResource(id = R.string.string_number_tip)
    val problemTips = stringResource(id = R.string.string_host_setting_tip)
    EditDialogView(
        title = tips,
        desc = problemTips,
        placeString = inputTips,
        value = "",
        cancel =
        remember {
            {
                showDialog.value = false
            }
        },
        ok = {
            // Only group numbers 1 to 4 are accepted
            val inputNum = if (it.isNotEmpty() && it.isNumeric()) it.toLong() else 0L
            if (inputNum in 1..4) {
                // settingIndex.element is read when OK is pressed, so it uses whatever index the
                // caller has stored by then.
                viewModel.settingGroupRecognition(settingIndex.element, it.toInt())
                showDialog.value = false
            }
        },
    )
}
