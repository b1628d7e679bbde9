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

// ═══════════════════════════════════════════════════════════════
//  TIMER DIALOG V5
// ═══════════════════════════════════════════════════════════════

@Composable
fun TimerDialogViewV5(
    modifier: Modifier = Modifier,
    hour: Int = 0,
    minute: Int = 0,
    onConfirm: (Int, Int) -> Unit = { _, _ -> },
    onDismiss: () -> Unit = {}
) {
    // Keyed on the incoming value, so a new hour or minute from the caller resets the draft.
    // Otherwise picker edits survive recomposition until the dialog leaves.
    val hourState = remember(hour) { mutableIntStateOf(hour) }
    val minuteState = remember(minute) { mutableIntStateOf(minute) }
    val colors = DialogDefaults.colors(
        containerColor = ProTheme.colors.bottomBarBg,
        titleColor = ProTheme.colors.dialogTitleV5,
        dividerColor = ProTheme.colors.iconContainerV5,
    )
    // Confirm reads both states when clicked, so it reports the latest picker values. Dismiss
    // passes nothing back, so the edits are dropped.
    CustomDialog(
        modifier = modifier,
        onDismiss = onDismiss,
        onConfirm = { onConfirm(hourState.intValue, minuteState.intValue) },
        colors = colors,
        content = {
            Column(
                modifier = Modifier.padding(horizontal = 4.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(Modifier.height(14.dp))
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
                // The picker is driven by these states and writes both fields back on every
                // change. No range check is applied here; values pass to onConfirm as the picker
                // gives them.
                TimePicker(
                    hour = hourState.intValue,
                    minute = minuteState.intValue,
                    onTimeChange = { h, m ->
                        hourState.intValue = h
                        minuteState.intValue = m
                    }
                )
                Spacer(Modifier.height(20.dp))
            }
        }
    )
}
