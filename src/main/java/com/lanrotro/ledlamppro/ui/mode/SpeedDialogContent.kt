/*
 * Renders a speed dialog body: a single slider whose value lives in caller-owned state and is sent
 * to the lamp through BleTDManager.cslSynchronousJump on every change.
 */
package com.lanrotro.ledlamppro.ui.mode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ui.compose.components.SpeedProgressBar1
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme

@Composable
fun SpeedDialogContent(speedState: MutableIntState) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.colorful_mode_speed_no_value),
            color = ProTheme.colors.dialogText,
            fontSize = 10.sp,
        )
        Spacer(Modifier.height(12.dp))
        // The slider spans 2 to 50, and the state keeps the slider's own value rather than the
        // sent one, so the slider is redrawn at the position the user chose.
        SpeedProgressBar1(
            value = speedState.intValue,
            range = 2..50,
            onValueChange = {
                speedState.intValue = it
                // The device takes the slider value inverted within the range
                BleTDManager.cslSynchronousJump(52 - it)
            },
        )
    }
}
