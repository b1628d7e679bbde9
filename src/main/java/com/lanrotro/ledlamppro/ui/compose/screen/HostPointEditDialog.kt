/*
 * Shows an edit dialog prefilled with the current main point count, and on confirm parses the text
 * and checks it against the range and against the current auxiliary count. Depending on the
 * checks, it saves the value with setMainPoint, shows an error in errorTip with
 * showErrorNumberTip, or does both. The dialog closes before validating, so any message appears in
 * the separate error dialog.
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

// ==========================================
// 对话框组件
// ==========================================

/**
 * 主灯点数编辑对话框
 */
@Composable
internal fun HostPointEditDialog(
    viewModel: MainAuxiliaryEngineViewModel,
    showHostPoint: MutableState<Boolean>,
    errorTip: Ref.ObjectRef<String>,
    showErrorNumberTip: MutableState<Boolean>
) {
    EditDialogView(
        title = stringResource(R.string.string_host_points),
        desc =  "15-255",
        value = "${viewModel.mainPoint.collectAsState().value}",
        cancel = remember { { showHostPoint.value = false } },
        ok = { value ->
            val inputNumber = if (value.isNotEmpty() && value.isNumeric()) value.toLong() else 0L
            showHostPoint.value = false
            when {
                // Empty or non-numeric input was turned into 0, so it fails here and gets the
                // range error.
                inputNumber in 15..255 -> {
                    val inputValue = inputNumber.toInt()
                    when {
                        // The main count may not drop below the current auxiliary count. Above 80
                        // this gives tip3 and saves nothing: with auxiliary 120, input 100 is
                        // refused.
                        inputValue > 80 && inputValue < viewModel.auxiliaryPoint.value -> {
                            errorTip.element = string(R.string.string_error_number_tip3)
                            showErrorNumberTip.value = true
                        }
                        // The same conflict at 80 or below gives tip1 instead: with auxiliary 60,
                        // input 50 is refused.
                        inputValue <= 80 && inputValue < viewModel.auxiliaryPoint.value -> {
                            errorTip.element = string(R.string.string_error_number_tip1)
                            showErrorNumberTip.value = true
                        }
                        // Only inputs at or above the auxiliary count get here. With auxiliary 20,
                        // input 50 is saved but still shows tip2.
                        inputValue < 80 -> {
                            errorTip.element = string(R.string.string_error_number_tip2)
                            showErrorNumberTip.value = true
                            viewModel.setMainPoint(inputValue)
                        }
                        else -> {
                            // With no conflict, an input of 80 or more, such as 80 with auxiliary
                            // 40, is saved without any message.
                            viewModel.setMainPoint(inputValue)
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
