/*
 * Shows an edit dialog prefilled with the current auxiliary point count from the view model, and
 * on confirm parses the text, then either stores it with setAuxiliaryPoint or writes a message
 * into errorTip and raises showErrorNumberTip. The dialog closes itself before validating, so an
 * error is shown in a separate dialog, not inline. The caller owns both flags and the errorTip
 * holder, which the error dialog reads.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.components.DialogDefaults
import com.lanrotro.ledlamppro.ui.compose.components.dialog.EditDialogView
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.viewmodel.MainAuxiliaryEngineViewModel
import com.lanrotro.ledlamppro.util.isNumeric
import com.lanrotro.ledlamppro.util.string
import kotlin.jvm.internal.Ref

/**
 * 辅灯点数编辑对话框
 */
@Composable
internal fun AuxiliaryPointEditDialog(
    viewModel: MainAuxiliaryEngineViewModel,
    showAuxiliaryPoint: MutableState<Boolean>,
    errorTip: Ref.ObjectRef<String>,
    showErrorNumberTip: MutableState<Boolean>
) {
    EditDialogView(
        title = stringResource(R.string.string_auxiliary_points),
        desc =  "15-255",
        value = "${viewModel.auxiliaryPoint.collectAsState().value}",
        cancel = remember { { showAuxiliaryPoint.value = false } },
        ok = { value ->
            val inputNumber = if (value.isNotEmpty() && value.isNumeric()) value.toLong() else 0L
            showAuxiliaryPoint.value = false
            when {
                // Empty or non-numeric text was turned into 0, so it fails this check and gets the
                // same range error as "300" would.
                inputNumber in 15..255 -> {
                    // The range check above keeps the value small enough to fit in an Int.
                    val inputValue = inputNumber.toInt()
                    when {
                        // The auxiliary count may equal the main count but not exceed it: with
                        // main 100, input 100 is saved and input 120 is rejected.
                        inputValue > viewModel.mainPoint.value -> {
                            // The message goes into errorTip before the flag is raised, so the
                            // error dialog reads the new message when it appears.
                            errorTip.element = string(R.string.string_error_number_tip4)
                            showErrorNumberTip.value = true
                        }
                        else -> {
                            viewModel.setAuxiliaryPoint(inputValue)
                        }
                    }
                }
                else -> {
                    errorTip.element = string(R.string.string_error_number_content)
                    showErrorNumberTip.value = true
                }
            }
        }
    )
}
