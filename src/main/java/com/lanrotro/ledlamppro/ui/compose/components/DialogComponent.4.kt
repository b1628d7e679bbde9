package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme

@Composable
fun TimerDialogView(
    modifier: Modifier = Modifier,
    hour: Int = 0,
    minute: Int = 0,
    onConfirm: (Int, Int) -> Unit = { _, _ -> },
    onDismiss: () -> Unit = {}
) {
    // Keyed on hour, so a new value from the caller replaces any unconfirmed edit. Otherwise the
    // local choice survives recomposition.
    val hourState = remember(hour) { mutableIntStateOf(hour) }
    val minuteState = remember(minute) { mutableIntStateOf(minute) }

    // Edits stay local until the positive action, which reads both states when it is clicked.
    // Dismissing drops them and reports nothing.
    CustomDialog(
        modifier = modifier,
        onConfirm = { onConfirm(hourState.intValue, minuteState.intValue) },
        onDismiss = onDismiss,
        content = {
            Column(
                modifier = Modifier.padding(horizontal = 4.dp)
            ) {
                Spacer(modifier = Modifier.height(14.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(R.string.select_timing),
                        color = ProTheme.colors.dialogText,
                        fontSize = 14.sp
                    )
                }
                val pickerColors = TimePickerDefaults.colors(
                    curtainColor = ProTheme.colors.dialogInputContainer
                )
                // Remembered so the picker gets the same lambda on each recomposition. It is
                // rebuilt only when a new hour or minute replaces a state holder.
                val onTimeChange = remember(hourState, minuteState) {
                    { h: Int, m: Int ->
                        hourState.intValue = h
                        minuteState.intValue = m
                    }
                }
                TimePicker(hour = hourState.intValue, minute = minuteState.intValue, colors = pickerColors, onTimeChange = onTimeChange)
                Spacer(modifier = Modifier.height(20.dp))
            }
        })
}
