/*
 * Renders a dialog body for choosing the direction and step size of a colour movement, and sends
 * each choice to the lamp through BleTDManager.cslMoveColor. Both values live in state objects
 * owned by the caller. Each handler updates its state first and then sends the direction and size
 * together.
 */
package com.lanrotro.ledlamppro.ui.mode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ui.compose.components.ColorMoveProgressBar
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme

@Composable
fun ColorMoveDialogContent(
    fragment: ColorfulSyncLampModeFragment,
    iSPositiveState: MutableState<Boolean>,
    moveSizeState: MutableIntState,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Top,
        ) {
            // ButtonX is resolved within the fragment's scope, and the two isChecked flags are
            // opposites, so exactly one button shows as checked.
            with(fragment) {
                ButtonX(
                    text = stringResource(R.string.string_common_forward),
                    isChecked = iSPositiveState.value,
                    onClick = {
                        iSPositiveState.value = true
                        BleTDManager.cslMoveColor(true, moveSizeState.intValue)
                    },
                )
                ButtonX(
                    text = stringResource(R.string.string_common_reverse),
                    isChecked = !iSPositiveState.value,
                    onClick = {
                        iSPositiveState.value = false
                        BleTDManager.cslMoveColor(false, moveSizeState.intValue)
                    },
                )
            }
        }
        Spacer(Modifier.height(20.dp))
        Text(
            text = stringResource(R.string.string_common_colorful_sync_lamp_mode_move_size),
            color = ProTheme.colors.dialogText,
            fontSize = 10.sp,
        )
        Spacer(Modifier.height(12.dp))
        // The range passed to the bar limits the move size to 1 through 7.
        ColorMoveProgressBar(
            value = moveSizeState.intValue,
            range = 1..7,
            onValueChange = {
                moveSizeState.intValue = it
                BleTDManager.cslMoveColor(iSPositiveState.value, moveSizeState.intValue)
            },
        )
    }
}
