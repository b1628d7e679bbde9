/*
 * Shows two sliders, each limited to 2..50, for change size and hold time, backed by states passed
 * in from outside. Any move of either slider stores the new value in its own state first and then
 * calls BleTDManager.cslSynchronizedColorfulSlowFlash with both current values. The lamp therefore
 * always receives a complete, up-to-date pair. Other composables that read the same states
 * recompose whenever a slider changes.
 */
package com.lanrotro.ledlamppro.ui.mode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ui.compose.components.ColorSizeProgress1
import com.lanrotro.ledlamppro.ui.compose.components.ColorDurationProgressBar1
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme

/**
 * Both constructor states are owned by the caller. This class only reads them to draw the sliders
 * and writes to them from the slider callbacks.
 */
class ColorfulSlowFlashDialogContent(
    private val changeState: MutableIntState,
    private val durationState: MutableIntState,
) {

    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.string_common_colorful_sync_lamp_mode_color_change_size),
                color = ProTheme.colors.dialogText,
                fontSize = 10.sp
            )
            Spacer(Modifier.height(12.dp))
            ColorSizeProgress1(
                value = changeState.intValue,
                range = 2..50,
                onValueChange = remember {
                    { value: Int ->
                        changeState.intValue = value
                        // The value is written before this call, so changing size from 4 to 12
                        // with hold time 6 sends (12, 6).
                        BleTDManager.cslSynchronizedColorfulSlowFlash(
                            changeState.intValue,
                            durationState.intValue
                        )
                    }
                }
            )
            Spacer(Modifier.height(20.dp))
            Text(
                text = stringResource(R.string.string_common_colorful_sync_lamp_mode_color_hold_time_1),
                color = ProTheme.colors.dialogText,
                fontSize = 10.sp
            )
            Spacer(Modifier.height(12.dp))
            ColorDurationProgressBar1(
                value = durationState.intValue,
                range = 2..50,
                onValueChange = remember {
                    { value: Int ->
                        durationState.intValue = value
                        // The arguments stay in the same order as in the size callback. For
                        // example, setting hold time to 20 while size is 12 sends (12, 20).
                        BleTDManager.cslSynchronizedColorfulSlowFlash(
                            changeState.intValue,
                            durationState.intValue
                        )
                    }
                }
            )
        }
    }
}
